/*
 * Builds the GETOUTQUEUELNOW request. Here build takes HOS_ID from the caller instead of from
 * preferences, so the query can target a hospital other than the current one. Only REGPAT_ID still
 * comes from HPrefenceHelp. Every value passes through HUtils.setNullValue before serialization
 * under ROOT.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class GetoutQueuelNowParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "GETOUTQUEUELNOW"; }

    /**
     * The field order here differs from the build parameter order; the XML element names come from
     * the field names, not their positions.
     */
    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, QUEUE_TYPE, HOS_ID, DEPT_CODE, DOC_NO; }

    public static GetoutQueuelNowParam build(Context context, String QUEUE_TYPE, String HOS_ID, String DEPT_CODE, String DOC_NO) {
        GetoutQueuelNowParam p = new GetoutQueuelNowParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.REGPAT_ID = HUtils.setNullValue(HPrefenceHelp.getRegpatId(context));
        p.body.QUEUE_TYPE = HUtils.setNullValue(QUEUE_TYPE);
        // The caller's HOS_ID is used directly. A caller wanting the current hospital must read it
        // from HPrefenceHelp itself.
        p.body.HOS_ID = HUtils.setNullValue(HOS_ID);
        p.body.DEPT_CODE = HUtils.setNullValue(DEPT_CODE);
        p.body.DOC_NO = HUtils.setNullValue(DOC_NO);
        return p;
    }
}
