/*
 * Shows the patient's current inpatient stay, followed by three fixed prepayment amounts. Tapping
 * an amount starts a hospital prepayment for that stay.
 */
package com.nj.childhospital.ui.hospitalized;

import android.os.Bundle;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.*;
import com.nj.childhospital.ui.CHListActivity;

import java.util.Arrays;
import java.util.List;

public class HosMainActivity extends CHListActivity {
    String INPAT_NO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usePat(R.string.ch_zhuyuan);
    }

    @Override
    public void netData(int pageNum) {
        if (hasPat()) {
            load(new GetInpatientParam(this, PAT_ID), GetInpatientBean.class);
        }
    }

    @Override
    public List<?> rows(BaseBean response) {
        GetInpatientBean.Body stay = ((GetInpatientBean) response).root.body;
        // Kept so that a later tap on an amount row names the stay it pays for. It always holds
        // the value from the latest response.
        INPAT_NO = stay.INPAT_NO;
        return Arrays.asList(stay, "预交500元", "预交1000元", "预交2000元");
    }

    @Override
    public void onItem(Object item) {
        if (item instanceof String) {
            // Only the amount rows are strings, so tapping the stay row does nothing. Non-digits
            // are stripped, so "预交1000元" becomes "1000".
            pay(PaymentState.HosPrepay, "3", INPAT_NO, ((String) item).replaceAll("\\D", ""));
        }
    }
}
