/*
 * Builds the XML request for a GETSCHDEPT call. build fills a new Body from HConstant.IMEI, the
 * registered-user and current-hospital values that HPrefenceHelp reads through the context, and
 * the caller's DEPT_CODE and YY_TYPE. The Simple XML annotations then map it to a ROOT element
 * holding BODY and HEADER.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetSchDeptParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    /**
     * The header values are field initializers, so every instance carries CZLX "0" and this TYPE.
     * Unlike the body fields, both header elements are required by default.
     */
    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETSCHDEPT"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, HOS_ID, DEPT_CODE, YY_TYPE; }

    public static GetSchDeptParam build(Context context, String DEPT_CODE, String YY_TYPE) {
        GetSchDeptParam p = new GetSchDeptParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        // REGPAT_ID and HOS_ID are stored exactly as HPrefenceHelp returns them. The other body
        // fields go through HUtils.setNullValue.
        p.body.REGPAT_ID = HPrefenceHelp.getRegpatId(context);
        p.body.HOS_ID = HPrefenceHelp.getCurHospitalID(context);
        p.body.DEPT_CODE = HUtils.setNullValue(DEPT_CODE);
        p.body.YY_TYPE = HUtils.setNullValue(YY_TYPE);
        return p;
    }
}
