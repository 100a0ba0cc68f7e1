/*
 * Request of type DELPATINFO with header CZLX "2". It sends no hospital id; instead it identifies
 * the patient by PAT_ID, with SFZ_NO and MOBILE_NO alongside.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class DelpatinfoParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "2"; @Element public String TYPE = "DELPATINFO"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, PAT_ID, SFZ_NO, MOBILE_NO; }

    /**
     * All five body fields pass through HUtils.setNullValue, including REGPAT_ID read from
     * preferences.
     */
    public static DelpatinfoParam build(Context context, String PAT_ID, String SFZ_NO, String MOBILE_NO) {
        DelpatinfoParam p = new DelpatinfoParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.REGPAT_ID = HUtils.setNullValue(HPrefenceHelp.getRegpatId(context));
        p.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        p.body.SFZ_NO = HUtils.setNullValue(SFZ_NO);
        p.body.MOBILE_NO = HUtils.setNullValue(MOBILE_NO);
        return p;
    }
}
