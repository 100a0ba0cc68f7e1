/*
 * Runs one online payment as two round trips through the same send method. A tap asks the hospital
 * for a trade number, the payment plugin runs with it, and the plugin result goes back in a state
 * request. That request's reply carries DEAL_STATES. The final state is broadcast as a
 * PaymentEvent, and the screen closes only on success. The extras state, JE, PAT_ID, BIZ_TYPE and
 * BIZ_SN are all read, so each must be present.
 */
package com.nj.childhospital.ui.hospitalized;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.childhospital.BuildConfig;
import com.nj.childhospital.R;
import com.nj.childhospital.bean.*;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.plugin.PayPlugin;
import com.nj.childhospital.ui.CHBaseActivity;

import de.greenrobot.event.EventBus;

/** 支付：取交易号交支付插件，插件的结果交回医院，读回交易状态 */
public class PaymentActivity extends CHBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ch_payment);
        setTitles(R.string.ch_zaixianzhifu);
        // Held final because the click listener reads the payment fields from it at tap time.
        final Bundle e = getIntent().getExtras();
        ((TextView) findView(R.id.txt_info)).setText(((PaymentState) e.getSerializable("state")).NAME + "  " + e.getString("JE") + "元");
        findView(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(new GetPayTnParam(PaymentActivity.this, e.getString("PAT_ID"), e.getString("BIZ_TYPE"), e.getString("BIZ_SN"), e.getString("JE")));
            }
        });
    }

    /** 交易号的回答无 DEAL_STATES */
    private void send(Object param) {
        addRequest(new XMLRequest.Builder<PayTradeBean>().param(param).clazz(PayTradeBean.class).callback(new UICallBack<PayTradeBean>(this) {
            @Override
            public void uiSucess(PayTradeBean response) {
                String TN = response.root.body.TN, state = response.root.body.DEAL_STATES;
                // A missing DEAL_STATES marks the trade-number reply. send recurses with the trade
                // number and the plugin result, and the chain ends only when a reply carries
                // DEAL_STATES.
                if (state == null) {
                    send(new GetPayStateParam(PaymentActivity.this, TN, PayPlugin.pay(TN, BuildConfig.TNServerMode)));
                    return;
                }
                // Every final state is posted, including failures, so listeners can refresh either
                // way.
                EventBus.getDefault().post(new PaymentEvent(state));
                Toast.makeText(getBaseContext(), "2".equals(state) ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
                // Any state other than "2" keeps the screen open, so the pay button can start a
                // fresh trade.
                if ("2".equals(state)) {
                    finish();
                }
            }
        }).build());
    }
}
