/*
 * GETCLINICBILL query for one patient. PAT_ID is stored as given, so a null omits it.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetClinicBillParam extends BaseParam {
    public GetClinicBillParam(Context context, String PAT_ID) {
        super(context, "GETCLINICBILL");
        body.PAT_ID = PAT_ID;
    }
}
