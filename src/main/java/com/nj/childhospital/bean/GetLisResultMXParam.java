/*
 * GETLISRESULTMX query for one report of one patient. It adds PAT_ID and REPORT_ID as given.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetLisResultMXParam extends BaseParam {
    public GetLisResultMXParam(Context context, String PAT_ID, String REPORT_ID) {
        super(context, "GETLISRESULTMX");
        body.PAT_ID = PAT_ID;
        body.REPORT_ID = REPORT_ID;
    }
}
