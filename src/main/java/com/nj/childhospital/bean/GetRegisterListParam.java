/*
 * Request of type GETREGISTERLIST with header CZLX "0". It asks for one page of a patient's
 * entries at a given hospital.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetRegisterListParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETREGISTERLIST"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, YY_TYPE, PAT_ID, HOS_ID, PAGE_NO; }

    /**
     * YY_TYPE and PAGE_NO are ints turned into text with String.valueOf, so they are always sent;
     * for example, PAGE_NO 2 becomes "2". The other fields pass through HUtils.setNullValue.
     */
    public static GetRegisterListParam build(Context context, int YY_TYPE, String PAT_ID, String HOS_ID, int PAGE_NO) {
        GetRegisterListParam p = new GetRegisterListParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.REGPAT_ID = HUtils.setNullValue(HPrefenceHelp.getRegpatId(context));
        p.body.YY_TYPE = String.valueOf(YY_TYPE);
        p.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        p.body.HOS_ID = HUtils.setNullValue(HOS_ID);
        p.body.PAGE_NO = String.valueOf(PAGE_NO);
        return p;
    }
}
