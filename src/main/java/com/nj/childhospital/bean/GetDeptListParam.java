/*
 * Request of type GETDEPTLIST with header CZLX "0". It sends no REGPAT_ID: only the terminal, the
 * current hospital and an optional DEPT_CODE.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** 当前医院的科室；带 DEPT_CODE 时为该科室的医生 */
@Root(name = "ROOT")
public class GetDeptListParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETDEPTLIST"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, HOS_ID, DEPT_CODE; }

    public static GetDeptListParam build(Context context, String DEPT_CODE) {
        GetDeptListParam p = new GetDeptListParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        // HOS_ID is taken from preferences unchanged, so a null omits it. DEPT_CODE goes through
        // HUtils.setNullValue.
        p.body.HOS_ID = HPrefenceHelp.getCurHospitalID(context);
        p.body.DEPT_CODE = HUtils.setNullValue(DEPT_CODE);
        return p;
    }
}
