/*
 * Represents a department entry parsed from a DEPT element and passed between Android components
 * as a Parcelable. writeToParcel packs the four fields into one string array, and the protected
 * constructor reads them back by position. The two sides must therefore list the fields in the
 * same order.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "DEPT", strict = false)
public class HosDept implements Parcelable {

    @Element(required = false) public String HOS_ID, HOS_NAME, DEPT_CODE, DEPT_NAME;

    public HosDept() {
    }

    protected HosDept(Parcel in) {
        String[] v = in.createStringArray();
        // The positions match the array in writeToParcel: index 2 is DEPT_CODE and 3 is DEPT_NAME.
        // Adding a field means extending both places, or the fields shift.
        HOS_ID = v[0]; HOS_NAME = v[1]; DEPT_CODE = v[2]; DEPT_NAME = v[3];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{HOS_ID, HOS_NAME, DEPT_CODE, DEPT_NAME});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // This returns only DEPT_NAME, which is null when the DEPT element lacked it.
        return DEPT_NAME;
    }

    public static final Creator<HosDept> CREATOR = new Creator<HosDept>() {
        @Override public HosDept createFromParcel(Parcel in) { return new HosDept(in); }

        @Override public HosDept[] newArray(int size) { return new HosDept[size]; }
    };
}
