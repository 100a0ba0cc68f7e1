/*
 * GETLISREPORT query for one patient; PAT_ID is stored as given.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetLisReportParam extends BaseParam {
    public GetLisReportParam(Context context, String PAT_ID) {
        super(context, "GETLISREPORT");
        body.PAT_ID = PAT_ID;
    }
}
