/*
 * Shows the current patient's name in a label-value row and, when tapped, opens CardMainActivity
 * with the extra "type" set to 1 so another card can be picked. The shown card is found in
 * preferences by the stored current patient id. This lookup runs once in the constructor and again
 * on every PatSelectEvent delivered on the main thread. After each refresh the view posts a
 * PatSelectChangeEvent. It is registered on the default EventBus only while attached to a window,
 * and attaching does not re-read the selection.
 */
package com.nj.childhospital.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.model.PatSelectEvent;
import com.nj.childhospital.ui.card.CardMainActivity;

import de.greenrobot.event.EventBus;

/**
 * 当前就诊人，点击进入卡列表选择
 */
public class PATCardSelectView extends LinearLayout {
    TextView tv_value;
    PatCard patCard;

    public PATCardSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CellLeftRightView.setup(this, attrs, R.layout.ch_view_cellleftrightview, "就诊人");
        tv_value = findViewById(R.id.cell_value);
        // The fallback hint is applied only when the layout attributes gave none, so a hint set in
        // XML takes precedence.
        if (tv_value.getHint() == null) {
            tv_value.setHint("请选择就诊人");
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CardMainActivity.class);
                intent.putExtra("type", 1);
                getContext().startActivity(intent);
            }
        });
        showCurPat();
    }

    private void showCurPat() {
        // Reset first so that a current patient who is no longer in the card list clears the name
        // instead of leaving the previous one.
        patCard = null;
        String patId = HPrefenceHelp.getCurPatId(getContext());
        // The loop does not stop at the first hit, so if several cards share the id the last one
        // is kept; with no match patCard stays null and the text becomes empty.
        for (PatCard card : HPrefenceHelp.getPatCards(getContext())) {
            if (TextUtils.equals(card.PAT_ID, patId)) {
                patCard = card;
            }
        }
        tv_value.setText(patCard == null ? "" : patCard.PAT_NAME);
    }

    /**
     * Returns the shown name, which is "" when no card matched; the hint is not part of getText.
     */
    public String getValue() {
        return tv_value.getText().toString();
    }

    public PatCard getSelectPatCard() {
        return patCard;
    }

    /**
     * The refresh runs before the change event is posted, so a subscriber to PatSelectChangeEvent
     * already sees the new card through getSelectPatCard.
     */
    public void onEventMainThread(PatSelectEvent event) {
        showCurPat();
        EventBus.getDefault().post(new PatSelectChangeEvent());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super means no event reaches the view once it is leaving the
        // window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }
}
