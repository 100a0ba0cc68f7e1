/*
 * Represents a patient entry parsed from a PAT element, with an optional nested YLCARDLIST of
 * JZCard entries, and Parcelable for passing between components. The parcel holds the ten string
 * fields as one array followed by the typed card list. The constructor must read them in that same
 * sequence.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

@Root(name = "PAT", strict = false)
public class PatCard implements Parcelable {

    @Element(required = false)
    public String PAT_ID, PAT_NAME, SEX, BIRTHDAY, GUARDIAN_NAME, MOBILE_NO, ADDRESS, SFZ_NO, GUARDIAN_SFZ_NO, CARD_EXISTS;

    /**
     * Unlike the reply beans' lists, this one starts null. It stays null when a parsed PAT has no
     * YLCARDLIST, so callers must check it before iterating.
     */
    @ElementList(name = "YLCARDLIST", required = false)
    public List<JZCard> list;

    public PatCard() {
    }

    protected PatCard(Parcel in) {
        String[] v = in.createStringArray();
        PAT_ID = v[0]; PAT_NAME = v[1]; SEX = v[2]; BIRTHDAY = v[3]; GUARDIAN_NAME = v[4];
        MOBILE_NO = v[5]; ADDRESS = v[6]; SFZ_NO = v[7]; GUARDIAN_SFZ_NO = v[8]; CARD_EXISTS = v[9];
        // This is read after the string array because writeToParcel writes it second. A list
        // written as null comes back as null.
        list = in.createTypedArrayList(JZCard.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{PAT_ID, PAT_NAME, SEX, BIRTHDAY, GUARDIAN_NAME,
                MOBILE_NO, ADDRESS, SFZ_NO, GUARDIAN_SFZ_NO, CARD_EXISTS});
        // Each JZCard is written through its own writeToParcel, so JZCard.CREATOR must be used
        // when reading it back.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatCard> CREATOR = new Creator<PatCard>() {
        @Override public PatCard createFromParcel(Parcel in) { return new PatCard(in); }

        @Override public PatCard[] newArray(int size) { return new PatCard[size]; }
    };
}
