/*
 * Labelled single-line input row built on the shared CellLeftRightView setup. Its value is read
 * back trimmed.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nj.childhospital.R;

/**
 * 左边标题(android:text)、右边输入框(android:hint)的一行
 */
public class CellLeftRightEdit extends LinearLayout {
    EditText et_value;

    public CellLeftRightEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Uses an empty default label, so a cell with no android:text shows no title.
        CellLeftRightView.setup(this, attrs, R.layout.ch_view_cellleftrightedit, "");
        et_value = findViewById(R.id.cell_value);
    }

    public EditText getEditText() {
        return et_value;
    }

    public void setValue(String value) {
        et_value.setText(value);
    }

    public String getValue() {
        // Trimmed, so whitespace-only input reads as empty.
        return et_value.getText().toString().trim();
    }
}
