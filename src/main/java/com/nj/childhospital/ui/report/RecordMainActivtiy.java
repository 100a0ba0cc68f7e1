/*
 * Shows the patient's lab reports. The same activity, reopened with REPORT_ID, shows that report's
 * result lines. Ordinary items and bacterial items are turned into plain text rows.
 */
package com.nj.childhospital.ui.report;

import android.content.Intent;
import android.os.Bundle;

import com.nj.childhospital.R;
import com.nj.childhospital.bean.*;
import com.nj.childhospital.common.HUtils;
import com.nj.childhospital.ui.CHListActivity;

import java.util.ArrayList;
import java.util.List;

/** 记录查询：检验报告，带 REPORT_ID 时为其结果 */
public class RecordMainActivtiy extends CHListActivity {
    String REPORT_ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the mode is already set for any overridden method the
        // base class calls there.
        REPORT_ID = getIntent().getStringExtra("REPORT_ID");
        super.onCreate(savedInstanceState);
        if (REPORT_ID == null) {
            usePat(R.string.ch_jiluchaxun);
        } else {
            setTitles("检验结果");
        }
    }

    @Override
    public void netData(int pageNum) {
        // Both modes require a patient, including the result view.
        if (!hasPat()) {
            return;
        }
        if (REPORT_ID == null) {
            load(new GetLisReportParam(this, PAT_ID), GetLisReportBean.class);
        } else {
            load(new GetLisResultMXParam(this, PAT_ID, REPORT_ID), GetLisResultMXBean.class);
        }
    }

    @Override
    public List<?> rows(BaseBean response) {
        if (REPORT_ID == null) {
            return ((GetLisReportBean) response).root.body.list;
        }
        // Result lines become plain strings, so onItem ignores taps on them.
        List<String> rows = new ArrayList<String>();
        GetLisResultMXBean.Body body = ((GetLisResultMXBean) response).root.body;
        if (body.commonList != null) {
            for (GetLisResultMXBean.LisReportCommon c : body.commonList) {
                // Common items print missing parts as the placeholder from setNullValue, while
                // bacterial parts below are joined as they are.
                rows.add(HUtils.setNullValue(c.ITEM_NAME) + "  " + HUtils.setNullValue(c.ITEM_VALUE) + " "
                        + HUtils.setNullValue(c.ITEM_UNIT) + "  " + HUtils.setNullValue(c.ITEM_REFRENCE));
            }
        }
        if (body.bacterialList != null) {
            for (GetLisResultMXBean.LisReporBacterial b : body.bacterialList) {
                rows.add(b.BACT_NAME + "  " + b.ITEM_NAME + "  " + b.TEST_RESULT);
            }
        }
        return rows;
    }

    @Override
    public void onItem(Object item) {
        if (REPORT_ID == null) {
            // Only report rows open a drill-down, passing that report's ID.
            startActivity(new Intent(this, RecordMainActivtiy.class).putExtra("REPORT_ID", ((GetLisReportBean.LisReport) item).REPORT_ID));
        }
    }
}
