/*
 * Builds the GETOUTQUEUEMY request. It carries only the device identifier and the registered user
 * and current hospital read from preferences through the context, each passed through
 * HUtils.setNullValue. No caller values are needed, so build takes just the Context.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetoutQueuemyParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    /**
     * CZLX and TYPE are class constants in effect, since build never changes them.
     */
    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETOUTQUEUEMY"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, HOS_ID; }

    public static GetoutQueuemyParam build(Context context) {
        GetoutQueuemyParam p = new GetoutQueuemyParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        // The context is used only for these two preference reads; nothing else in the object
        // depends on it.
        p.body.REGPAT_ID = HUtils.setNullValue(HPrefenceHelp.getRegpatId(context));
        p.body.HOS_ID = HUtils.setNullValue(HPrefenceHelp.getCurHospitalID(context));
        return p;
    }
}
