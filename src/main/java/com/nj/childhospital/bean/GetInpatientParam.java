/*
 * GETINPATIENT query for one patient; PAT_ID is stored as given.
 */
package com.nj.childhospital.bean;

import android.content.Context;

public class GetInpatientParam extends BaseParam {
    public GetInpatientParam(Context context, String PAT_ID) {
        super(context, "GETINPATIENT");
        body.PAT_ID = PAT_ID;
    }
}
