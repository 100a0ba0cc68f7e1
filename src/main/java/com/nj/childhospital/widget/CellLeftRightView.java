/*
 * Labelled single-line display row. Its static setup also builds CellLeftRightEdit, so both share
 * the layout ids and the attribute handling for text and hint.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.R;

/**
 * 左边标题(android:text)、右边内容(android:hint 为提示)的一行
 */
public class CellLeftRightView extends LinearLayout {
    TextView tv_label, tv_value;

    public CellLeftRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(this, attrs, R.layout.ch_view_cellleftrightview, "");
        tv_label = findViewById(R.id.cell_label);
        tv_value = findViewById(R.id.cell_value);
    }

    /** Shared by the cell-like widgets: inflates layout (ids cell_label, cell_value) and reads android:text / android:hint. */
    static void setup(LinearLayout view, AttributeSet attrs, int layout, String label) {
        view.setGravity(Gravity.CENTER_VERTICAL);
        // A background set in XML is kept; white is only the fallback.
        if (view.getBackground() == null) {
            view.setBackgroundColor(Color.WHITE);
        }
        // Inflates into view itself, so the layout's children become this row's children.
        inflate(view.getContext(), layout, view);
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        // Index 0 is android:text and index 1 is android:hint, in the order of the array above.
        CharSequence text = a.getText(0);
        ((TextView) view.findViewById(R.id.cell_label)).setText(text == null ? label : text);
        ((TextView) view.findViewById(R.id.cell_value)).setHint(a.getText(1));
        // The TypedArray goes back to the shared pool, so it must not be read after this line.
        a.recycle();
    }

    public void setValue(String value) {
        tv_value.setText(value);
    }

    public String getValue() {
        // Unlike the edit cell, the value is returned untrimmed.
        return tv_value.getText().toString();
    }

    public void setTextView(String label) {
        tv_label.setText(label);
    }
}
