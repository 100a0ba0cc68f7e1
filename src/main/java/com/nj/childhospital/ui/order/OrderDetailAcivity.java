/*
 * Confirmation screen before a booking or a wait-list registration is submitted. Schedule details
 * arrive in the "order" bundle, the order type in "type", and the "wait" flag chooses which
 * request the OK button sends: netOrderWaitSave or netOrderSave. The patient card starts as the
 * first stored card and is swapped whenever a PatYLCardSelectEvent arrives. A successful booking
 * shows its number, posts a ValidNumEvent and opens a dialog. The dialog leads either to
 * PaymentActivity or to the matching order list. The OK button is disabled while a request runs,
 * and is hidden for good when a PaymentEvent reports state "2".
 */
package com.nj.childhospital.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.Hospital;
import com.nj.childhospital.bean.PatYLCard;
import com.nj.childhospital.bean.RegisterApptSaveBean;
import com.nj.childhospital.bean.RegisterApptSaveParam;
import com.nj.childhospital.bean.RegisterApptWaitBean;
import com.nj.childhospital.bean.RegisterApptWaitParam;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.model.PatYLCardSelectEvent;
import com.nj.childhospital.model.PaymentEvent;
import com.nj.childhospital.model.ValidNumEvent;
import com.nj.childhospital.net.UICallBack;
import com.nj.childhospital.net.XMLRequest;
import com.nj.childhospital.ui.ActivityHelper;
import com.nj.childhospital.ui.CHBaseActivity;
import com.nj.childhospital.ui.hospitalized.PaymentActivity;
import com.nj.childhospital.ui.hospitalized.PaymentState;
import com.nj.childhospital.widget.CellLeftRightView;
import com.nj.childhospital.widget.PatYLCardSelectView;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 预约挂号，再诊登记等信息确认
 */
public class OrderDetailAcivity extends CHBaseActivity {

    PatYLCardSelectView view_patylcard;
    CellLeftRightView v_cell1, v_cell2, v_cell3, v_cell4, v_cell5, v_cell6, v_cell7;
    Button btn_ok;
    /**
     * The default is overwritten in onCreate by the "type" extra. Callers must always pass that
     * extra, because showPayDialog calls equals on this field.
     */
    OrderType orderType = OrderType.OrderDept;
    /**
     * These stay null when no "order" bundle is given, and are then sent in the requests as they
     * are.
     */
    String DEPT_CODE, DOC_NO;
    /**
     * WAIT_ID is "0" both by default and when the bundle has no such key. It is sent with every
     * booking.
     */
    String SCH_TYPE, SCH_DATE, SCH_TIME, PERIOD_START,WAIT_ID="0";

    PatYLCard patYLCard;
    boolean isOrderWait=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.ch_order_detail_confirm);
        setTitles("信息确认");
        setRightHome();
        // A missing "type" extra leaves orderType null here.
        orderType = (OrderType) getIntent().getSerializableExtra("type");
        isOrderWait=getIntent().getBooleanExtra("wait",false);
        view_patylcard = findView(R.id.view_patylcard);
        view_patylcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), PatYLCardListActivity.class);
                startActivity(intent);
            }
        });
        v_cell1 = findView(R.id.v_cell1);
        v_cell2 = findView(R.id.v_cell2);
        v_cell3 = findView(R.id.v_cell3);
        v_cell4 = findView(R.id.v_cell4);
        v_cell5 = findView(R.id.v_cell5);
        v_cell6 = findView(R.id.v_cell6);
        v_cell7 = findView(R.id.v_cell7);
        // Every schedule field is read from this one bundle. Without it, the cells keep their
        // layout defaults.
        Bundle dept_bundle = getIntent().getBundleExtra("order");
        if (dept_bundle != null) {
            v_cell3.setValue(dept_bundle.getString("DEPT_NAME"));
            DEPT_CODE = dept_bundle.getString("DEPT_CODE", "");
            DOC_NO = dept_bundle.getString("DOC_NO", "");
            // The raw value is tested, so a missing key and an empty string both hide the doctor
            // cell. DOC_NO itself falls back to "".
            if (TextUtils.isEmpty(dept_bundle.getString("DOC_NO"))) {
                v_cell4.setVisibility(View.GONE);
            } else {
                v_cell4.setVisibility(View.VISIBLE);
                v_cell4.setValue(dept_bundle.getString("DOC_NAME", ""));
            }
            SCH_TYPE = dept_bundle.getString("SCH_TYPE", "");
            SCH_DATE = dept_bundle.getString("SCH_DATE", "");
            SCH_TIME = dept_bundle.getString("SCH_TIME", "");
            PERIOD_START = dept_bundle.getString("PERIOD_START", "");
            // Date, time and period start are joined with tabs into a single cell.
            v_cell5.setValue(SCH_DATE + "\t" + SCH_TIME + "\t" + PERIOD_START);
            v_cell6.setValue("￥" + dept_bundle.getString("FEE"));
            WAIT_ID=dept_bundle.getString("WAIT_ID","0");
        }
        btn_ok = findView(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes first, so a logged-out user is sent to log in and no
                // request is built.
                if (!HPrefenceHelp.userHasLogin(getBaseContext())) {
                    Toast.makeText(getBaseContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    ActivityHelper.startToLogin(OrderDetailAcivity.this);
                } else {
                    if(isOrderWait){
                        netOrderWaitSave();
                    }else {
                        netOrderSave();
                    }
                }
            }
        });

        // With no stored cards, patYLCard stays null and both save methods stop with a "choose a
        // card" toast.
        List<PatYLCard> ylcards = HPrefenceHelp.getYLPatCards(getBaseContext());
        if (ylcards.size() > 0) {
            patYLCard = ylcards.get(0);
            view_patylcard.setValue(patYLCard.YLCARD_NO);
            initJYCardValue();
        }
        initTip();

    }

    /**
     * OrderDept and OredeExpert show the hospital's YY_TIPS; every other type shows GH_TIPS. An
     * empty tip, or no stored hospital, leaves the layout's own text.
     */
    private void initTip() {
        TextView txt_tips = (TextView) findViewById(R.id.txt_tips);
        Hospital hospital = HPrefenceHelp.getCurHospital(getBaseContext());
        if (null != hospital) {
            if (orderType == OrderType.OrderDept || orderType == OrderType.OredeExpert) {
                if (!TextUtils.isEmpty(hospital.YY_TIPS)) {
                    txt_tips.setText(hospital.YY_TIPS);
                }
            } else {
                if (!TextUtils.isEmpty(hospital.GH_TIPS)) {
                    txt_tips.setText(hospital.GH_TIPS);
                }
            }
        }
        
        
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replaces the card used for the next submit and refreshes the name and phone cells. Payment
     * later uses this card's PAT_ID.
     */
    public void onEventMainThread(PatYLCardSelectEvent event) {
        patYLCard = event.patYLCard;
        initJYCardValue();
    }

    private void initJYCardValue() {
        v_cell1.setValue(patYLCard.PAT_NAME);
        v_cell2.setValue(patYLCard.MOBILE_NO);
    }

    /**
     * Sends the card's id, type and number together with the schedule fields and WAIT_ID. On
     * success, cell 7 shows APPT_ORDER before the dialog opens, and a ValidNumEvent is posted.
     */
    private void netOrderSave() {
        if (patYLCard == null) {
            Toast.makeText(getBaseContext(), "请选择就诊卡", Toast.LENGTH_SHORT).show();
            return;
        }
        RegisterApptSaveParam param = RegisterApptSaveParam.build(getBaseContext(), patYLCard.PAT_ID, patYLCard.YLCARTD_TYPE,
                patYLCard.YLCARD_NO, DEPT_CODE, DOC_NO, SCH_DATE, SCH_TIME, SCH_TYPE, PERIOD_START,WAIT_ID);
        XMLRequest req = new XMLRequest.Builder().param(param).clazz(RegisterApptSaveBean.class).
                callback(new UICallBack<RegisterApptSaveBean>(this) {
                    @Override
                    public void uiSucess(RegisterApptSaveBean response) {
                        v_cell7.setVisibility(View.VISIBLE);
                        v_cell7.setValue(response.root.body.APPT_ORDER);
                        showPayDialog(response);
                        EventBus.getDefault().post(new ValidNumEvent());
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The disable goes through View.post so it runs on the UI thread. While
                        // the request is in flight, a second tap cannot submit twice.
                        btn_ok.post(new Runnable() {
                            @Override
                            public void run() {
                                btn_ok.setEnabled(false);
                            }
                        });
                    }

                    @Override
                    public void uiFinish() {
                        super.uiFinish();
                        // Re-enables the button once the request finishes, so the user can try
                        // again after a failure.
                        btn_ok.setEnabled(true);
                    }

                }).build();
        addRequest(req);

    }
    
    /**
     * The wait request sends only PAT_ID and the schedule fields. The card type and number,
     * PERIOD_START and WAIT_ID are not included.
     */
    private void netOrderWaitSave() {
        if (patYLCard == null) {
            Toast.makeText(getBaseContext(), "请选择就诊卡", Toast.LENGTH_SHORT).show();
            btn_ok.setEnabled(true);
            return;
        }
        RegisterApptWaitParam param = RegisterApptWaitParam.build(getBaseContext(), patYLCard.PAT_ID, DEPT_CODE, 
                DOC_NO, SCH_DATE, SCH_TIME, SCH_TYPE);

        XMLRequest req = new XMLRequest.Builder().param(param).clazz(RegisterApptWaitBean.class).
                callback(new UICallBack<RegisterApptWaitBean>(this) {
                    @Override
                    public void uiSucess(RegisterApptWaitBean response) {
                        // CAN_WAIT "1" means the wait was accepted. Any other value shows the
                        // server's CAUSE and keeps this screen open.
                        if("1".equals(response.root.body.CAN_WAIT)){
                            Intent intent = new Intent(getBaseContext(), OrderMainActivity.class);                           
                            // navigateUpTo returns to OrderMainActivity and finishes this
                            // activity.
                            NavUtils.navigateUpTo(OrderDetailAcivity.this, intent);
                        }else {
                            Toast.makeText(getBaseContext(),response.root.body.CAUSE,Toast.LENGTH_SHORT).show();
                        }                        
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        btn_ok.post(new Runnable() {
                            @Override
                            public void run() {
                                btn_ok.setEnabled(false);
                            }
                        });
                    }

                    @Override
                    public void uiFinish() {
                        super.uiFinish();
                        btn_ok.setEnabled(true);
                    }

                }).build();
        addRequest(req);

    }


    /**
     * If the server sends APPT_TIPS, that text is used as is. Otherwise a default message is built
     * around APPT_ORDER.
     */
    private void showPayDialog(final RegisterApptSaveBean registerApptSaveBean) {
        String dialoghint = "";
        if (TextUtils.isEmpty(registerApptSaveBean.root.body.APPT_TIPS)) {
            dialoghint = String.format("您的预约序号为 %s，请在15分钟内完成支付！", registerApptSaveBean.root.body.APPT_ORDER);
        } else {
            dialoghint = registerApptSaveBean.root.body.APPT_TIPS;
        }

        AlertDialog dialog = new AlertDialog.Builder(this).
                setTitle("请确认").setMessage(dialoghint).setPositiveButton("去支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The payment screen gets BIZ_TYPE "1", the booking's APPT_SN as the
                        // business number, APPT_PAY as the amount, and the current card's PAT_ID.
                        Intent intent = new Intent(getBaseContext(), PaymentActivity.class);
                        intent.putExtra("state", PaymentState.OrderRegister);
                        intent.putExtra("PAT_ID", patYLCard.PAT_ID);
                        intent.putExtra("BIZ_TYPE", "1");
                        intent.putExtra("BIZ_SN", registerApptSaveBean.root.body.APPT_SN);
                        intent.putExtra("JE", registerApptSaveBean.root.body.APPT_PAY);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Booking types open the order list with yy_type 1, and registration types
                        // open it with yy_type 0. Any other type, such as RegisterWait, just
                        // closes the dialog.
                        if (orderType.equals(OrderType.OrderDept) || orderType.equals(OrderType.OredeExpert)) {
                            Intent intent = new Intent(getBaseContext(), MyOrderListActivity.class);
                            intent.putExtra("yy_type", 1);
                            startActivity(intent);
                        } else if (orderType.equals(OrderType.RegisterDept) || orderType.equals(OrderType.RegisterExpert)) {
                            Intent intent = new Intent(getBaseContext(), MyOrderListActivity.class);                           
                            intent.putExtra("yy_type", 0);
                            startActivity(intent);
                        }

                    }
                }).create();
        // Touching outside does not dismiss the dialog, so the user has to choose one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // AlertDialog buttons exist only once the dialog is shown, which is why the colors are set
        // after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ch_dialog_color));

    }

    /**
     * 支付状态为2时隐藏确认按钮
     */
    public void onEventMainThread(PaymentEvent event){
        // Any other state leaves the button as it is. DEAL_STATES must be non-null, because equals
        // is called on it.
        if(event.DEAL_STATES.equals("2")){
            btn_ok.setVisibility(View.GONE);           
        }
    }


}
