/*
 * Shows the details of one registration or appointment record and offers cancel, refund and pay
 * actions on it. onCreate fills the cells from the MyRegister in the "order" extra, relabels some
 * cells for yy_type 0 and picks which buttons appear from APPT_TYPE. The cancel button asks for
 * confirmation and then calls netCancle. On success, netCancle posts EventBus events so list
 * screens reload, then closes this screen. The pay button hands the record's APPT_SN and APPT_PAY
 * to PaymentActivity, and cell_info opens MyOrderInfoActionActivity with the same record.
 */
package com.nj.childhospital.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.bean.RegisterPayCancelParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatSelectChangeEvent;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.hospitalized.PaymentActivity;
import com.nj.childhospital.ui.hospitalized.PaymentState;
import com.nj.childhospital.widget.CellLeftRightView;

import de.greenrobot.event.EventBus;

public class MyOrderInfoActivity extends CHBaseActivity {
    /**
     * Set once from the intent and read by every click handler and by netCancle, which is the only
     * method that checks it for null.
     */
    MyRegister register;

    CellLeftRightView v_cell1;
    CellLeftRightView v_cell2;
    CellLeftRightView v_cell3;
    CellLeftRightView v_cell4;
    CellLeftRightView v_cell5;
    CellLeftRightView v_cell6;
    CellLeftRightView v_cell7;
    CellLeftRightView v_cell8;
    CellLeftRightView v_cell9;
    CellLeftRightView v_cell_doc;

    CellLeftRightView cell_info;
    Button btn_canclefee;
    Button btn_pay;

    /**
     * Read from the "yy_type" extra, defaulting to 0. Value 0 means registration wording and 1
     * means appointment wording; other values leave the wording as the layout defines it.
     */
    int yy_type = 0;
    /**
     * Noun inserted into the confirmation message. It is set on each cancel click and stays "" if
     * yy_type is neither 0 nor 1.
     */
    String type = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        register = getIntent().getParcelableExtra("order");

        setContentView(R.layout.ch_order_myinfo);

        setTitles("记录详情");
        setRightHome();

        yy_type = getIntent().getIntExtra("yy_type", 0);

        cell_info = findView(R.id.cell_info);
        cell_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), MyOrderInfoActionActivity.class);
                intent.putExtra("order", register);
                startActivity(intent);
            }
        });
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        v_cell8 = findView(R.id.v_cell8);
        v_cell9 = findView(R.id.v_cell9);
        v_cell4 = findView(R.id.v_cell4);
        v_cell5 = findView(R.id.v_cell5);
        v_cell6 = findView(R.id.v_cell6);
        v_cell7 = findView(R.id.v_cell7);
        v_cell_doc = findView(R.id.v_cell_doc);
        // Only yy_type 0 overrides these five labels with registration wording; otherwise the
        // labels from the layout remain.
        if (yy_type == 0) {
            v_cell1.setTextView("挂号时间");
            v_cell2.setTextView("挂号编号");
            v_cell3.setTextView("挂\t号\t人");
            v_cell8.setTextView("挂号状态");
            v_cell9.setTextView("挂号序号");
        }
        v_cell1.setValue(register.APPT_TIME);
        v_cell2.setValue(register.OPT_SN);
        v_cell3.setValue(register.PAT_NAME);
        v_cell4.setValue(register.YLCARD_NO);
        v_cell5.setValue(register.DEPT_NAME);
        v_cell6.setValue(register.JZ_TIME);
        v_cell7.setValue(register.APPT_PAY);
        v_cell8.setValue(register.getAppType());
        v_cell9.setValue(register.APPT_ORDER);

        // The doctor row is hidden when DOC_NAME is null or empty, so records without a doctor
        // show no blank row.
        if (TextUtils.isEmpty(register.DOC_NAME)) {
            v_cell_doc.setVisibility(View.GONE);
        } else {
            v_cell_doc.setVisibility(View.VISIBLE);
            v_cell_doc.setValue(register.DOC_NAME);
        }

        btn_canclefee = findView(R.id.btn_canclefee);
        btn_pay = findView(R.id.btn_pay);
        // APPT_TYPE "1" shows only the refund button. "0" shows the cancel button, with text
        // chosen by yy_type, plus the pay button. Any other value leaves both buttons as the
        // layout defines them.
        if ("1".equals(register.APPT_TYPE)) {
            btn_canclefee.setVisibility(View.VISIBLE);
            btn_canclefee.setText("申请退费");
        } else if ("0".equals(register.APPT_TYPE)) {
            btn_canclefee.setVisibility(View.VISIBLE);
            if (yy_type == 0) {
                btn_canclefee.setText("取消挂号");
            }else if (yy_type == 1) {
                btn_canclefee.setText("取消预约");
            }
            btn_pay.setVisibility(View.VISIBLE);
        }
        // The listener is attached whatever the button's visibility. Its dialog only runs
        // netCancle on the positive button.
        btn_canclefee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yy_type == 0) {
                    type = "挂号";
                }else if (yy_type == 1) {
                    type = "预约";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(MyOrderInfoActivity.this);
                builder.setTitle("警告").setMessage("是否确认删除此"+type+"?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        netCancle();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                // The button colours are set after show(), because AlertDialog only exposes its
                // buttons once the dialog has been shown.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));//设置确定文字颜色
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));//设置取消文字颜色
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay hands over BIZ_TYPE "1", the appointment serial and the record's own
                // APPT_PAY as the amount. The patient id is read from the stored current patient
                // rather than from the record.
                Intent intent = new Intent(getBaseContext(), PaymentActivity.class);
                intent.putExtra("state", PaymentState.OrderRegister);
                String pat_id = HPrefenceHelp.getCurPatId(getBaseContext());
                intent.putExtra("PAT_ID", pat_id);
                intent.putExtra("BIZ_TYPE", "1");
                intent.putExtra("BIZ_SN", register.APPT_SN);
                intent.putExtra("JE", register.APPT_PAY);
                startActivity(intent);
            }
        });
    }

    private void netCancle() {
        if (register != null) {
            RegisterPayCancelParam param;
            // The refund path ("1") uses the overload that also sends APPT_PAY. Every other
            // APPT_TYPE uses the overload without an amount.
            if ("1".equals(register.APPT_TYPE)) {
                param = RegisterPayCancelParam.build(getBaseContext(),
                        HPrefenceHelp.getCurPatId(getBaseContext()),
                        register.HOS_ID,
                        register.APPT_SN,
                        register.HOS_SN, register.APPT_PAY);
            } else {
                param = RegisterPayCancelParam.build(getBaseContext(),
                        HPrefenceHelp.getCurPatId(getBaseContext()),
                        register.HOS_ID,
                        register.APPT_SN,
                        register.HOS_SN);
            }
            XMLRequest request = new XMLRequest.Builder<ComonBaseBean>()
                    .param(param)
                    .clazz(ComonBaseBean.class)
                    .callback(new UICallBack<ComonBaseBean>(this) {
                        @Override
                        public void uiSucess(ComonBaseBean response) {

                            // PatSelectChangeEvent is posted on every success; MyOrderListActivity
                            // handles it by reloading its list. ValidNumEvent is posted only for a
                            // cancel, not for a refund request.
                            EventBus.getDefault().post(new PatSelectChangeEvent());
                            if ("1".equals(register.APPT_TYPE)) {
                                Toast.makeText(getBaseContext(), "退费申请成功，请等待处理！", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getBaseContext(), "取消成功！", Toast.LENGTH_LONG).show();

                                EventBus.getDefault().post(new ValidNumEvent());
                            }
                            // The button is hidden before finish() so it cannot be tapped again
                            // while the screen closes.
                            btn_canclefee.setVisibility(View.GONE);

                            finish();
                        }
                    })
                    .build();
            addRequest(request);
        }
    }

}
