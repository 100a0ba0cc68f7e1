/*
 * GETMIPINFO query that sends only the fields BaseParam fills.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetMipInfoParam extends BaseParam {
    public GetMipInfoParam(Context context) {
        super(context, "GETMIPINFO");
    }
}
