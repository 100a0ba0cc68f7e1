/*
 * GETCP query that sends only the fields BaseParam fills.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetCpParam extends BaseParam {
    public GetCpParam(Context context) {
        super(context, "GETCP");
    }
}
