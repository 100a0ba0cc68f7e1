/*
 * Request of type APPTWAITCANCEL with header CZLX "2", carrying the terminal, registered user,
 * current hospital, patient and WAIT_ID values.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class ApptWaitCancelParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "2"; @Element public String TYPE = "APPTWAITCANCEL"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, HOS_ID, PAT_ID, WAIT_ID; }

    /**
     * Every body field goes through HUtils.setNullValue, including the two read from preferences.
     * Other builders pass preference values through unchanged.
     */
    public static ApptWaitCancelParam build(Context context, String PAT_ID, String WAIT_ID) {
        ApptWaitCancelParam p = new ApptWaitCancelParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.REGPAT_ID = HUtils.setNullValue(HPrefenceHelp.getRegpatId(context));
        p.body.HOS_ID = HUtils.setNullValue(HPrefenceHelp.getCurHospitalID(context));
        p.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        p.body.WAIT_ID = HUtils.setNullValue(WAIT_ID);
        return p;
    }
}
