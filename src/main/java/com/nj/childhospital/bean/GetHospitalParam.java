/*
 * Request of type GETHOSPITAL with header CZLX "0". HOS_NAME and HOS_ID come from the caller
 * rather than preferences, and no REGPAT_ID is sent.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetHospitalParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETHOSPITAL"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, HOS_NAME, HOS_ID; }

    /**
     * All three body fields pass through HUtils.setNullValue.
     */
    public static GetHospitalParam build(Context context, String HOS_NAME, String HOS_ID) {
        GetHospitalParam p = new GetHospitalParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.HOS_NAME = HUtils.setNullValue(HOS_NAME);
        p.body.HOS_ID = HUtils.setNullValue(HOS_ID);
        return p;
    }
}
