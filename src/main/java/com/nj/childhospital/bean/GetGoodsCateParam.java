/*
 * GETGOODSCATE query that sends only the fields BaseParam fills.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetGoodsCateParam extends BaseParam {
    public GetGoodsCateParam(Context context) {
        super(context, "GETGOODSCATE");
    }
}
