/*
 * Request of type DELPATYLCARD with header CZLX "2". It identifies the card by YLCARTD_TYPE and
 * YLCARD_NO and sends no patient or hospital id.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class DelpatylcardParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "2"; @Element public String TYPE = "DELPATYLCARD"; }

    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, YLCARTD_TYPE, YLCARD_NO; }

    /**
     * REGPAT_ID is stored straight from preferences, so a null value omits it. The terminal and
     * card values pass through HUtils.setNullValue.
     */
    public static DelpatylcardParam build(Context context, String YLCARTD_TYPE, String YLCARD_NO) {
        DelpatylcardParam p = new DelpatylcardParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.REGPAT_ID = HPrefenceHelp.getRegpatId(context);
        p.body.YLCARTD_TYPE = HUtils.setNullValue(YLCARTD_TYPE);
        p.body.YLCARD_NO = HUtils.setNullValue(YLCARD_NO);
        return p;
    }
}
