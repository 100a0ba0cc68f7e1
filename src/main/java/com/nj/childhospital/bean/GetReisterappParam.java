/*
 * Request of type GETREISTERAPP with header CZLX "0", sending USER_NAME and PASSWORD with the
 * terminal id.
 */
package com.nj.childhospital.bean;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetReisterappParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETREISTERAPP"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, USER_NAME, PASSWORD; }

    /**
     * Takes no Context and reads no preferences, so no REGPAT_ID or HOS_ID is sent. All three
     * fields pass through HUtils.setNullValue.
     */
    public static GetReisterappParam build(String USER_NAME, String PASSWORD) {
        GetReisterappParam p = new GetReisterappParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.USER_NAME = HUtils.setNullValue(USER_NAME);
        p.body.PASSWORD = HUtils.setNullValue(PASSWORD);
        return p;
    }
}
