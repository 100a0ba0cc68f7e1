/*
 * Represents an appointment record parsed from a REGISTER element and Parcelable for passing
 * between components. Fourteen string fields travel as one array, whose order writeToParcel and
 * the protected constructor must share. getAppType turns the APPT_TYPE code into a display label.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "REGISTER", strict = false)
public class MyRegister implements Parcelable {

    @Element(required = false)
    public String HOS_ID, HOS_SN, APPT_SN, OPT_SN, APPT_TIME, JZ_TIME, PAT_NAME, YLCARD_NO,
            DEPT_NAME, DOC_NAME, SCH_TYPE, APPT_PAY, APPT_ORDER, APPT_TYPE;

    public MyRegister() {
    }

    /**
     * Maps "0" to unpaid, "1" to paid, "2" to cancelled and "3" to refund in progress. Calling
     * equals on the literal means a null APPT_TYPE returns the empty string instead of throwing.
     * Any other code, such as "4", also returns the empty string.
     */
    public String getAppType() {
        if ("0".equals(APPT_TYPE)) return "未支付";
        if ("1".equals(APPT_TYPE)) return "已支付";
        if ("2".equals(APPT_TYPE)) return "已取消";
        if ("3".equals(APPT_TYPE)) return "退费中";
        return "";
    }

    protected MyRegister(Parcel in) {
        String[] v = in.createStringArray();
        // Each index must match the array in writeToParcel. For example, APPT_TYPE is read from
        // index 13, the last entry written. Inserting a field in one place but not the other
        // shifts every later value.
        HOS_ID = v[0]; HOS_SN = v[1]; APPT_SN = v[2]; OPT_SN = v[3]; APPT_TIME = v[4];
        JZ_TIME = v[5]; PAT_NAME = v[6]; YLCARD_NO = v[7]; DEPT_NAME = v[8]; DOC_NAME = v[9];
        SCH_TYPE = v[10]; APPT_PAY = v[11]; APPT_ORDER = v[12]; APPT_TYPE = v[13];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{HOS_ID, HOS_SN, APPT_SN, OPT_SN, APPT_TIME, JZ_TIME,
                PAT_NAME, YLCARD_NO, DEPT_NAME, DOC_NAME, SCH_TYPE, APPT_PAY, APPT_ORDER,
                APPT_TYPE});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyRegister> CREATOR = new Creator<MyRegister>() {
        @Override public MyRegister createFromParcel(Parcel in) { return new MyRegister(in); }

        @Override public MyRegister[] newArray(int size) { return new MyRegister[size]; }
    };
}
