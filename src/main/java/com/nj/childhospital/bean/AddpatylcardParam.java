/*
 * Request of type ADDPATYLCARD with header CZLX "0". build fills the body from the IMEI,
 * preferences and caller arguments, and Simple XML writes it as ROOT with BODY and HEADER
 * children.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class AddpatylcardParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "ADDPATYLCARD"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, HOS_ID, PAT_ID, YLCARTD_TYPE, YLCARD_NO; }

    /**
     * lTERMINAL_SN and PAT_ID go through HUtils.setNullValue. REGPAT_ID, HOS_ID and the two card
     * fields are stored as given, so a null in any of them drops that element from the XML.
     */
    public static AddpatylcardParam build(Context context, String PAT_ID, String YLCARTD_TYPE, String YLCARD_NO) {
        AddpatylcardParam p = new AddpatylcardParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.REGPAT_ID = HPrefenceHelp.getRegpatId(context);
        p.body.HOS_ID = HPrefenceHelp.getCurHospitalID(context);
        p.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        p.body.YLCARTD_TYPE = YLCARTD_TYPE;
        p.body.YLCARD_NO = YLCARD_NO;
        return p;
    }
}
