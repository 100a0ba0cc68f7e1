/*
 * Represents a doctor entry parsed from a DOC element, carrying its hospital and department
 * identifiers and names. It is Parcelable, so it can be passed between Android components. The six
 * fields travel as a single string array whose order writeToParcel and the protected constructor
 * must share.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DOC", strict = false)
public class HosDoctor implements Parcelable {

    @Element(required = false) public String HOS_ID, HOS_NAME, DEPT_CODE, DEPT_NAME, DOC_NO, DOC_NAME;

    public HosDoctor() {
    }

    protected HosDoctor(Parcel in) {
        String[] v = in.createStringArray();
        // The order follows writeToParcel: indexes 0 to 5 are HOS_ID through DOC_NAME. Reordering
        // one side without the other silently swaps values, for example DOC_NO with DOC_NAME.
        HOS_ID = v[0]; HOS_NAME = v[1]; DEPT_CODE = v[2]; DEPT_NAME = v[3]; DOC_NO = v[4];
        DOC_NAME = v[5];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{HOS_ID, HOS_NAME, DEPT_CODE, DEPT_NAME, DOC_NO,
                DOC_NAME});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // This yields DOC_NAME alone, so two doctors with the same name print identically, and an
        // entry without that element prints as null.
        return DOC_NAME;
    }

    public static final Creator<HosDoctor> CREATOR = new Creator<HosDoctor>() {
        @Override public HosDoctor createFromParcel(Parcel in) { return new HosDoctor(in); }

        @Override public HosDoctor[] newArray(int size) { return new HosDoctor[size]; }
    };
}
