/*
 * Request of type GETPATUOTCC with header CZLX "0". HOS_ID comes from the caller, together with
 * HOS_SN, instead of from preferences.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetPatUoTccParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETPATUOTCC"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, PAT_ID, HOS_ID, HOS_SN; }

    /**
     * Every field passes through HUtils.setNullValue, REGPAT_ID included.
     */
    public static GetPatUoTccParam build(Context context, String PAT_ID, String HOS_ID, String HOS_SN) {
        GetPatUoTccParam p = new GetPatUoTccParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.REGPAT_ID = HUtils.setNullValue(HPrefenceHelp.getRegpatId(context));
        p.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        p.body.HOS_ID = HUtils.setNullValue(HOS_ID);
        p.body.HOS_SN = HUtils.setNullValue(HOS_SN);
        return p;
    }
}
