/*
 * Screen that binds a new card to the patient passed in the "patCard" extra. The user picks a type
 * from a two-item spinner, types a number, and the right-hand button sends the request. send() is
 * also used by JZCardInfoActivity for unbinding, so both share one success path: post the change
 * events, then finish.
 */
package com.nj.childhospital.ui.card;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.AddpatylcardParam;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.PatCard;
import com.nj.childhospital.model.JZCardChangeEvent;
import com.nj.childhospital.model.PatCardChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;

import de.greenrobot.event.EventBus;

/** 绑定就诊卡：类型代码为所选位置加一 */
public class JZCardAddActivity extends CHBaseActivity {
    PatCard patCard;
    Spinner sp_type;
    EditText v_cardno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "patCard" extra must be present, because the click handler reads patCard.PAT_ID
        // without a check.
        patCard = getIntent().getParcelableExtra("patCard");
        setContentView(R.layout.ch_jzcard_add);
        setTitles("添加就诊卡");
        sp_type = findView(R.id.sp_type);
        // The order of these two items fixes the type codes sent: position 0 sends "1" and
        // position 1 sends "2".
        sp_type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new String[]{"就诊卡", "医保卡"}));
        v_cardno = findView(R.id.v_cardno);
        setRightView("绑定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type code is the position plus one, as a string, so "就诊卡" sends "1". The
                // card number is sent exactly as typed, with no trimming or check here.
                send(JZCardAddActivity.this, AddpatylcardParam.build(getBaseContext(), patCard.PAT_ID, "" + (sp_type.getSelectedItemPosition() + 1), v_cardno.getText().toString()));
            }
        });
    }

    /** 绑定或解绑，成功后通知刷新并关闭 */
    static void send(final CHBaseActivity activity, Object param) {
        // Errors use UICallBack's default toasts, and the progress dialog shows with its default
        // text.
        activity.addRequest(new XMLRequest.Builder<ComonBaseBean>().param(param).clazz(ComonBaseBean.class).callback(new UICallBack<ComonBaseBean>(activity) {
            @Override
            public void uiSucess(ComonBaseBean response) {
                // Both events are posted before finish, so listeners for either card or patient
                // changes can refresh.
                EventBus.getDefault().post(new JZCardChangeEvent());
                EventBus.getDefault().post(new PatCardChangeEvent());
                // Finishes whichever activity was passed in, so a successful unbind closes the
                // info screen.
                activity.finish();
            }
        }).build());
    }
}
