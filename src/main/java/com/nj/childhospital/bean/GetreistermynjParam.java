/*
 * Builds the GETREISTERMYNJ request entirely from caller values plus HConstant.IMEI. Unlike the
 * other builders it takes no Context, so it sends neither REGPAT_ID nor HOS_ID. Each of the five
 * caller strings goes through HUtils.setNullValue and is serialized under BODY.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetreistermynjParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETREISTERMYNJ"; }

    /**
     * The body has no REGPAT_ID or HOS_ID field, so this request is not tied to a stored user or
     * hospital.
     */
    public static class Body { @Element(required = false) public String lTERMINAL_SN, USER_ID, MOBILE_NO, PASSWORD, PAT_NAME, SFZ_NO; }

    /**
     * All parameters are strings copied positionally. Passing MOBILE_NO and USER_ID in swapped
     * order still compiles and sends them under each other's element names.
     */
    public static GetreistermynjParam build(String USER_ID, String MOBILE_NO, String PASSWORD, String PAT_NAME, String SFZ_NO) {
        GetreistermynjParam p = new GetreistermynjParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.USER_ID = HUtils.setNullValue(USER_ID);
        p.body.MOBILE_NO = HUtils.setNullValue(MOBILE_NO);
        p.body.PASSWORD = HUtils.setNullValue(PASSWORD);
        p.body.PAT_NAME = HUtils.setNullValue(PAT_NAME);
        p.body.SFZ_NO = HUtils.setNullValue(SFZ_NO);
        return p;
    }
}
