/*
 * Builds the GETSCHPERIOD request, which narrows a schedule query to one department, doctor, date,
 * time and type. build is the only place the body is filled. It combines the device identifier,
 * two preference values read through the context, and five caller strings, each stored under the
 * field of the same name.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetSchPeriodParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETSCHPERIOD"; }

    /**
     * All body elements are optional, so any of them may be left unset when a Body is populated by
     * hand rather than through build.
     */
    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, HOS_ID, DEPT_CODE, DOC_NO, SCH_DATE, SCH_TIME, SCH_TYPE; }

    /**
     * The five trailing parameters are all strings and are copied positionally. Swapping SCH_DATE
     * and SCH_TIME still compiles and sends the values under the wrong element names.
     */
    public static GetSchPeriodParam build(Context context, String DEPT_CODE, String DOC_NO, String SCH_DATE, String SCH_TIME, String SCH_TYPE) {
        GetSchPeriodParam p = new GetSchPeriodParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.REGPAT_ID = HPrefenceHelp.getRegpatId(context);
        p.body.HOS_ID = HPrefenceHelp.getCurHospitalID(context);
        p.body.DEPT_CODE = HUtils.setNullValue(DEPT_CODE);
        p.body.DOC_NO = HUtils.setNullValue(DOC_NO);
        p.body.SCH_DATE = HUtils.setNullValue(SCH_DATE);
        p.body.SCH_TIME = HUtils.setNullValue(SCH_TIME);
        p.body.SCH_TYPE = HUtils.setNullValue(SCH_TYPE);
        return p;
    }
}
