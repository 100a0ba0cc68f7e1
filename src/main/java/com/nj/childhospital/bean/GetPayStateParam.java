/*
 * GETPAYSTATE query that adds TN and PAY_RESULT, both stored as given, to BaseParam's fields.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetPayStateParam extends BaseParam {
    public GetPayStateParam(Context context, String TN, String PAY_RESULT) {
        super(context, "GETPAYSTATE");
        body.TN = TN;
        body.PAY_RESULT = PAY_RESULT;
    }
}
