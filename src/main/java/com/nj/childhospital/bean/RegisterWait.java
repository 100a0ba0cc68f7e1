/*
 * Represents a wait entry parsed from a WAIT element and Parcelable for passing between
 * components. Twelve string fields are written as one array by writeToParcel and read back by
 * index in the protected constructor. The two sides must keep the same field order.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "WAIT", strict = false)
public class RegisterWait implements Parcelable {

    @Element(required = false)
    public String WAIT_ID, HOS_ID, DEPT_CODE, DEPT_NAME, DOC_NO, DOC_NAME, SCH_DATE, SCH_TIME,
            SCH_TYPE, IS_ADD, IS_APPT, EXP_TIME;

    public RegisterWait() {
    }

    protected RegisterWait(Parcel in) {
        String[] v = in.createStringArray();
        // Index 0 is WAIT_ID and index 11 is EXP_TIME, matching writeToParcel exactly. Changing
        // the order or count on one side only misassigns every later field, or throws
        // ArrayIndexOutOfBoundsException when the array comes up short.
        WAIT_ID = v[0]; HOS_ID = v[1]; DEPT_CODE = v[2]; DEPT_NAME = v[3]; DOC_NO = v[4];
        DOC_NAME = v[5]; SCH_DATE = v[6]; SCH_TIME = v[7]; SCH_TYPE = v[8]; IS_ADD = v[9];
        IS_APPT = v[10]; EXP_TIME = v[11];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{WAIT_ID, HOS_ID, DEPT_CODE, DEPT_NAME, DOC_NO, DOC_NAME,
                SCH_DATE, SCH_TIME, SCH_TYPE, IS_ADD, IS_APPT, EXP_TIME});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RegisterWait> CREATOR = new Creator<RegisterWait>() {
        @Override public RegisterWait createFromParcel(Parcel in) { return new RegisterWait(in); }

        @Override public RegisterWait[] newArray(int size) { return new RegisterWait[size]; }
    };
}
