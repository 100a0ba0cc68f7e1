/*
 * Shows one card from the "jzcard" extra under a title taken from the "name" extra, and unbinds it
 * through JZCardAddActivity.send, which closes this screen on success.
 */
package com.nj.childhospital.ui.card;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.DelpatylcardParam;
import com.nj.childhospital.bean.JZCard;
import com.nj.childhospital.ui.CHBaseActivity;

/** 就诊卡信息，标题为持卡人姓名 */
public class JZCardInfoActivity extends CHBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "jzcard" extra must be present, because its fields are read straight away.
        final JZCard jzCard = getIntent().getParcelableExtra("jzcard");
        setContentView(R.layout.ch_jzcard_info);
        setTitles(getIntent().getStringExtra("name"));
        ((TextView) findView(R.id.txt_type)).setText(jzCard.YLCARD_TYPE_NAME);
        ((TextView) findView(R.id.txt_cardno)).setText(jzCard.YLCARD_NO);
        setRightView("解绑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unbind request sends only the card type and number, with no patient id.
                JZCardAddActivity.send(JZCardInfoActivity.this, DelpatylcardParam.build(getBaseContext(), jzCard.YLCARTD_TYPE, jzCard.YLCARD_NO));
            }
        });
    }
}
