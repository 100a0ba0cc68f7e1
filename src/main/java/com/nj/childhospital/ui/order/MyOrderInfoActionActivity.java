/*
 * Shows three free-text fields (COMPLAINT, HPC, PMH) for the record passed in the "order" extra
 * and lets the user save edited values. onCreate binds the views, points the submit button at
 * netSaveData and then calls netData. netData fills the fields from the server. The server's
 * CAN_EDIT flag decides whether the fields are focusable and the button is shown. netSaveData
 * sends the current text with the same patient id, HOS_ID and HOS_SN that netData used, and both
 * requests are queued through addRequest with a UICallBack bound to this activity.
 */
package com.nj.childhospital.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.ComonBaseBean;
import com.nj.childhospital.bean.GetPatUoTccBean;
import com.nj.childhospital.bean.GetPatUoTccParam;
import com.nj.childhospital.bean.MyRegister;
import com.nj.childhospital.bean.SavePatUoTccParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.CHBaseActivity;

public class MyOrderInfoActionActivity extends CHBaseActivity {
    EditText et_cell1;
    EditText et_cell2;
    EditText et_cell3;
    Button btn_submit;
    MyRegister register;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any request. Both netData and netSaveData dereference its HOS_ID and HOS_SN,
        // so a launch without the "order" extra fails once netData runs.
        register = getIntent().getParcelableExtra("order");
        setContentView(R.layout.ch_order_myinfo_action);
        setTitles("主诉及病因描述");
        setRightHome();
        et_cell1 = findView(R.id.et_cell1);
        et_cell2 = findView(R.id.et_cell2);
        et_cell3 = findView(R.id.et_cell3);

        btn_submit = findView(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                netSaveData();
            }
        });

        // Until this response arrives, the fields keep the focusability and button visibility
        // defined in the layout, so the user can interact with them before CAN_EDIT is known.
        netData();
    }

    /**
     * Clearing both focus modes keeps the text visible but stops the keyboard from opening and
     * blocks edits; setCanEdit restores both modes.
     */
    private void setNotEdit(EditText txt){
        txt.setFocusable(false);
        txt.setFocusableInTouchMode(false);
    }

    private void setCanEdit(EditText txt){
        txt.setFocusableInTouchMode(true);
        txt.setFocusable(true);
    }

    private void netData() {
        String pat_id = HPrefenceHelp.getCurPatId(getBaseContext());
        GetPatUoTccParam param = GetPatUoTccParam.build(getBaseContext(), pat_id, register.HOS_ID, register.HOS_SN);
        XMLRequest request = new XMLRequest.Builder<GetPatUoTccBean>()
                .param(param)
                .clazz(GetPatUoTccBean.class)
                .callback(new UICallBack<GetPatUoTccBean>(this){

                    @Override
                    public void uiSucess(GetPatUoTccBean response) {
                        // Only the exact string "1" unlocks editing. A null, empty or any other
                        // value takes the read-only branch, which shows a toast that the complaint
                        // cannot be edited in this state and hides the button.
                        String CAN_EDIT = response.root.body.CAN_EDIT;
                        et_cell1.setText(response.root.body.COMPLAINT);
                        et_cell2.setText(response.root.body.HPC);
                        et_cell3.setText(response.root.body.PMH);

                        if("1".equals(CAN_EDIT)){
                            setCanEdit(et_cell1);
                            setCanEdit(et_cell2);
                            setCanEdit(et_cell3);

                            btn_submit.setVisibility(View.VISIBLE);
                        }else{
                            Toast.makeText(getBaseContext(), "该状态下不可编辑主诉信息", Toast.LENGTH_SHORT).show();

                            setNotEdit(et_cell1);
                            setNotEdit(et_cell2);
                            setNotEdit(et_cell3);

                            btn_submit.setVisibility(View.GONE);
                        }
                    }
                }
        ).build();
        addRequest(request);
    }

    private void netSaveData(){

        String pat_id = HPrefenceHelp.getCurPatId(getBaseContext());
        // The three texts are passed in the same order the fields were filled from COMPLAINT, HPC
        // and PMH, so the positions must match that order.
        SavePatUoTccParam param = SavePatUoTccParam.build(getBaseContext(), pat_id, register.HOS_ID, register.HOS_SN,et_cell1.getText().toString(),
                et_cell2.getText().toString(),et_cell3.getText().toString());
        XMLRequest request = new XMLRequest.Builder<ComonBaseBean>()
                .param(param)
                .clazz(ComonBaseBean.class)
                .callback(new UICallBack<ComonBaseBean>(this){

                              @Override
                              public void uiSucess(ComonBaseBean response) {
                                  // Success only shows a toast: the fields keep what was typed,
                                  // nothing is reloaded and the screen stays open.
                                  Toast.makeText(getBaseContext(), "保存信息成功", Toast.LENGTH_SHORT).show();
                              }
                          }
                ).build();
        addRequest(request);
    }
}
