/*
 * Lists the selected patient's unpaid clinic bills. Tapping a bill starts a clinic payment for its
 * serial number and amount.
 */
package com.nj.childhospital.ui.pay;

import android.os.Bundle;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.*;
import com.nj.childhospital.ui.CHListActivity;
import com.nj.childhospital.ui.hospitalized.PaymentState;

import java.util.List;

public class PayMainAcitivty extends CHListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usePat(R.string.ch_zaixianzhifu);
    }

    @Override
    public void netData(int pageNum) {
        if (hasPat()) {
            load(new GetClinicBillParam(this, PAT_ID), GetClinicBillBean.class);
        }
    }

    @Override
    public List<?> rows(BaseBean response) {
        return ((GetClinicBillBean) response).root.body.list;
    }

    @Override
    public void onItem(Object item) {
        GetClinicBillBean.Bill bill = (GetClinicBillBean.Bill) item;
        // Business type "2" goes with clinic bills, just as the inpatient prepay screen sends "3".
        pay(PaymentState.ClinicPay, "2", bill.BILL_SN, bill.JE);
    }
}
