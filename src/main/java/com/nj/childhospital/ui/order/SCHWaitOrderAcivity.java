/*
 * Books from a wait record. It starts the schedule flow from the wait's department and doctor, and
 * keeps only the schedule rows on that wait's date and time.
 */
package com.nj.childhospital.ui.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.nj.childhospital.bean.RegisterWait;

/** 从等待记录(extra wait)预约：只列出该记录的排班，其时段与确认带上 WAIT_ID */
public class SCHWaitOrderAcivity extends SchListActivity {
    RegisterWait wait;

    @Override
    Bundle schOrder() {
        // Set here because schOrder runs in onCreate, before any reply reaches keep.
        wait = getIntent().getParcelableExtra("wait");
        // WAIT_ID rides along in every row copied from this order. YY_TYPE is empty rather than
        // "0" or "1".
        return put(new Bundle(), "DEPT_CODE", wait.DEPT_CODE, "DEPT_NAME", wait.DEPT_NAME, "DOC_NO", wait.DOC_NO, "DOC_NAME", wait.DOC_NAME,
                "WAIT_ID", wait.WAIT_ID, "YY_TYPE", "");
    }

    @Override
    boolean keep(Bundle row) {
        // TextUtils.equals treats two nulls as equal, so a wait with no time matches rows with no
        // time.
        return TextUtils.equals(row.getString("SCH_DATE"), wait.SCH_DATE) && TextUtils.equals(row.getString("SCH_TIME"), wait.SCH_TIME);
    }
}
