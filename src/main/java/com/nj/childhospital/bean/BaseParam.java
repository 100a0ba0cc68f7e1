/*
 * Shared request shape for queries that all send terminal, registered user and current hospital
 * ids, with header CZLX "0". Each subclass passes its TYPE to the constructor and then fills only
 * the extra body fields it needs.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** A query; a subclass per TYPE sets its fields, unset ones are left out. */
@Root(name = "ROOT")
public class BaseParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Body {
        /**
         * One body class holds the union of every subclass's fields, so a new query that needs
         * another element must add it here.
         */
        @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, HOS_ID, PAT_ID, CATE_CODE, REPORT_ID,
                BIZ_TYPE, BIZ_SN, JE, TN, PAY_RESULT;
    }

    /**
     * Package-private, so only classes in this package can call it.
     */
    BaseParam(Context context, String TYPE) {
        header.CZLX = "0";
        header.TYPE = TYPE;
        body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        body.REGPAT_ID = HPrefenceHelp.getRegpatId(context);
        body.HOS_ID = HPrefenceHelp.getCurHospitalID(context);
    }
}
