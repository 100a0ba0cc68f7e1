/*
 * GETGOODSMX query that adds CATE_CODE, stored as given, to BaseParam's fields.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetGoodsMXParam extends BaseParam {
    public GetGoodsMXParam(Context context, String CATE_CODE) {
        super(context, "GETGOODSMX");
        body.CATE_CODE = CATE_CODE;
    }
}
