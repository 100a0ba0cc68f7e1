/*
 * GETPAYTN query that adds PAT_ID, BIZ_TYPE, BIZ_SN and JE as given. A null argument drops its
 * element.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetPayTnParam extends BaseParam {
    public GetPayTnParam(Context context, String PAT_ID, String BIZ_TYPE, String BIZ_SN, String JE) {
        super(context, "GETPAYTN");
        body.PAT_ID = PAT_ID;
        body.BIZ_TYPE = BIZ_TYPE;
        body.BIZ_SN = BIZ_SN;
        body.JE = JE;
    }
}
