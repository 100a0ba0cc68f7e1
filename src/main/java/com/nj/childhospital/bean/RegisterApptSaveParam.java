/*
 * Builds the REGISTERAPPTSAVE request that submits an appointment. build merges the device
 * identifier and two preference values read through the context with ten caller strings describing
 * the patient, card, department, doctor, schedule slot, PERIOD_START and WAIT_ID. Each value
 * passes through HUtils.setNullValue before the object is serialized as ROOT with BODY and HEADER.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class RegisterApptSaveParam {
    @Element(name = "BODY") public Body body = new Body();
    @Element(name = "HEADER") public Header header = new Header();

    public static class Header { @Element public String CZLX = "0"; @Element public String TYPE = "REGISTERAPPTSAVE"; }

    /**
     * Thirteen optional elements are named after these fields. The patient and schedule fields
     * mirror those sent by RegisterApptWaitParam, plus the card, PERIOD_START and WAIT_ID.
     */
    public static class Body { @Element(required = false) public String lTERMINAL_SN, REGPAT_ID, HOS_ID, PAT_ID, YLCARTD_TYPE, YLCARD_NO, DEPT_CODE, DOC_NO, SCH_DATE, SCH_TIME, SCH_TYPE, PERIOD_START, WAIT_ID; }

    /**
     * All ten parameters are strings assigned positionally. A call that swaps SCH_DATE and
     * SCH_TIME, or YLCARTD_TYPE and YLCARD_NO, still compiles and sends each value under the
     * other's element name.
     */
    public static RegisterApptSaveParam build(Context context, String PAT_ID, String YLCARTD_TYPE, String YLCARD_NO, String DEPT_CODE, String DOC_NO, String SCH_DATE, String SCH_TIME, String SCH_TYPE, String PERIOD_START, String WAIT_ID) {
        RegisterApptSaveParam p = new RegisterApptSaveParam();
        p.body.lTERMINAL_SN = HUtils.setNullValue(HConstant.IMEI);
        p.body.REGPAT_ID = HUtils.setNullValue(HPrefenceHelp.getRegpatId(context));
        p.body.HOS_ID = HUtils.setNullValue(HPrefenceHelp.getCurHospitalID(context));
        p.body.PAT_ID = HUtils.setNullValue(PAT_ID);
        p.body.YLCARTD_TYPE = HUtils.setNullValue(YLCARTD_TYPE);
        p.body.YLCARD_NO = HUtils.setNullValue(YLCARD_NO);
        p.body.DEPT_CODE = HUtils.setNullValue(DEPT_CODE);
        p.body.DOC_NO = HUtils.setNullValue(DOC_NO);
        p.body.SCH_DATE = HUtils.setNullValue(SCH_DATE);
        p.body.SCH_TIME = HUtils.setNullValue(SCH_TIME);
        p.body.SCH_TYPE = HUtils.setNullValue(SCH_TYPE);
        p.body.PERIOD_START = HUtils.setNullValue(PERIOD_START);
        // WAIT_ID is the last value set. Its field name matches RegisterWait.WAIT_ID, but nothing
        // here links the two.
        p.body.WAIT_ID = HUtils.setNullValue(WAIT_ID);
        return p;
    }
}
