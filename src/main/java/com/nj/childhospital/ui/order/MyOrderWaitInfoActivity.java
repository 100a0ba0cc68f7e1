/*
 * Shows one wait-list record passed in through the "order" intent extra, fills five cells from it,
 * and uses its IS_ADD and IS_APPT flags to decide which of two buttons appear. The cancel button
 * sends a cancel request for the record's WAIT_ID under the current patient id. On success it
 * posts a PatSelectChangeEvent and closes the screen. The order button passes the same record on
 * to SCHWaitOrderAcivity with the RegisterWait order type.
 */
package com.nj.childhospital.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ApptWaitCancelParam;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.RegisterWait;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

/**
 * 再诊登记等待记录详情
 */

public class MyOrderWaitInfoActivity extends CHBaseActivity {
    CellLeftRightView v_cell1,v_cell2,v_cell3,v_cell4,v_cell5;
    RegisterWait register;
    Button btn_canclefee, btn_order;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The record is read before the layout is set and is used without a null check further
        // down. A caller must therefore always supply a parcelable "order" extra, or onCreate
        // fails with a NullPointerException.
        register = getIntent().getParcelableExtra("order");
        setContentView(R.layout.ch_order_mywaitinfo);
        setTitles("记录详情");
        setRightHome();
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        v_cell4 = findView(R.id.v_cell4);
        v_cell5 = findView(R.id.v_cell5);
        // Date and time are shown in one cell, separated by a tab.
        v_cell1.setValue(register.SCH_DATE+"\t"+register.SCH_TIME);
        v_cell2.setValue(register.DEPT_NAME);
        v_cell3.setValue(register.DOC_NAME);
        // Only the exact string "1" shows 是. A null value or any other value shows 否.
        v_cell4.setValue("1".equals(register.IS_ADD)?"是":"否");
        v_cell5.setValue(register.EXP_TIME);
        btn_canclefee = findView(R.id.btn_canclefee);
        btn_order = findView(R.id.btn_order);
        // The order button follows the same IS_ADD test as cell 4, so it is visible exactly when
        // that cell reads 是.
        if("1".equals(register.IS_ADD)){
            btn_order.setVisibility(View.VISIBLE);
        }else {
            btn_order.setVisibility(View.GONE);
        }
        // If IS_APPT is null or anything other than "1", the cancel button stays visible.
        if("1".equals(register.IS_APPT)){//挂号
            btn_canclefee.setVisibility(View.GONE);
        }else {//取消
            btn_canclefee.setVisibility(View.VISIBLE);            
        }
        btn_canclefee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netCancle();
            }
        });
        btn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record goes on under the key "wait", and the RegisterWait type tells the
                // next screen how to treat it.
                Intent intent=new Intent(getBaseContext(),SCHWaitOrderAcivity.class);
                intent.putExtra("wait",register);
                intent.putExtra("type",OrderType.RegisterWait);
                startActivity(intent);
            }
        });

    }
    /**
     * 取消再诊登记
     */
    private void netCancle(){
        // The click handler can run at any time, so this guard stops the request from being built
        // without a record.
        if(register==null)return;
        // The patient id comes from stored preferences, not from the record. The current patient
        // must therefore be the one that owns the WAIT_ID.
        ApptWaitCancelParam param = ApptWaitCancelParam.build(getBaseContext(), HPrefenceHelp.getCurPatId(getBaseContext()),register.WAIT_ID);
        XMLRequest req = new XMLRequest.Builder().param(param).clazz(ComonBaseBean.class).
                callback(new UICallBack<ComonBaseBean>(this) {
                    @Override
                    public void uiSucess(ComonBaseBean response) {
                        // MyOrderWaitListActivity reloads its list on this event, so the cancelled
                        // record disappears there before this screen finishes.
                        EventBus.getDefault().post(new PatSelectChangeEvent());
                        Toast.makeText(getBaseContext(),"取消成功",Toast.LENGTH_LONG).show();
                        finish();
                    }

                }).build();
        addRequest(req);    
    }

}
