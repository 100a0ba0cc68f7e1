/*
 * Represents a card entry mapped from a YLCARD element and passed between Android components. The
 * parcel carries the three fields as one string array, and the protected constructor reads them
 * back by index.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "YLCARD", strict = false)
public class JZCard implements Parcelable {

    @Element(required = false) public String YLCARD_NO, YLCARTD_TYPE, YLCARD_TYPE_NAME;

    public JZCard() {
    }

    protected JZCard(Parcel in) {
        String[] v = in.createStringArray();
        // Indexes must match the array order in writeToParcel. YLCARTD_TYPE keeps its spelling
        // because the field name doubles as the XML element name.
        YLCARD_NO = v[0]; YLCARTD_TYPE = v[1]; YLCARD_TYPE_NAME = v[2];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{YLCARD_NO, YLCARTD_TYPE, YLCARD_TYPE_NAME});
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JZCard> CREATOR = new Creator<JZCard>() {
        @Override public JZCard createFromParcel(Parcel in) { return new JZCard(in); }

        @Override public JZCard[] newArray(int size) { return new JZCard[size]; }
    };
}
