/*
 * Shows a visit card number in a label-value row whose click handling is left to the host screen.
 * The value comes from setValue or from every PatYLCardSelectEvent posted while the view is
 * attached to a window. Registration on the default EventBus follows attach and detach.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.model.PatYLCardSelectEvent;

import de.greenrobot.event.EventBus;

/**
 * 就诊卡选择行，点击由使用者设置
 */
public class PatYLCardSelectView extends LinearLayout {
    TextView tv_value;

    public PatYLCardSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CellLeftRightView.setup(this, attrs, R.layout.ch_view_cellleftrightview, "就诊卡");
        tv_value = findViewById(R.id.cell_value);
        if (tv_value.getHint() == null) {
            tv_value.setHint("请选择就诊卡");
        }
    }

    public void setValue(String value) {
        tv_value.setText(value);
    }

    /**
     * Every attached instance takes the number from the same event; event.patYLCard must be
     * non-null, or this line throws.
     */
    public void onEventMainThread(PatYLCardSelectEvent event) {
        setValue(event.patYLCard.YLCARD_NO);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
