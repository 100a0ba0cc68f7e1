/*
 * Maps an XML reply rooted at string whose ROOT holds HEADER and BODY. The body carries PAGE_COUNT
 * and an optional CATELIST of CATE entries, each with code, name and order strings. CATE is also
 * Parcelable, so entries can be put into Android bundles and intents. getCLBZ and getCLJG read
 * status from root.body.
 */
package com.nj.childhospital.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetGoodsCateBean extends BaseBean {

    @Root
    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;

        @Element(name = "BODY")
        public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {

        @Element(required = false)
        public int PAGE_COUNT;

        @ElementList(name = "CATELIST", required = false)
        public List<CATE> list;
    }

    @Root(name = "CATE", strict = false)
    public static class CATE implements Parcelable {

        @Element(required = false)
        public String CATE_CODE;

        @Element(required = false)
        public String CATE_NAME;

        @Element(required = false)
        public String CATE_ORDER;

        @Override
        public String toString() {
            return CATE_NAME;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order CATE_CODE, CATE_NAME, CATE_ORDER. The Parcel constructor reads
            // them in the same order, so both must change together.
            dest.writeString(this.CATE_CODE);
            dest.writeString(this.CATE_NAME);
            dest.writeString(this.CATE_ORDER);
        }

        /**
         * Declaring the Parcel constructor removes Java's implicit one, so this empty constructor
         * keeps new CATE() available.
         */
        public CATE() {
        }

        protected CATE(Parcel in) {
            this.CATE_CODE = in.readString();
            this.CATE_NAME = in.readString();
            this.CATE_ORDER = in.readString();
        }

        /**
         * Android requires this static CREATOR to rebuild CATE objects and arrays from a Parcel.
         */
        public static final Parcelable.Creator<CATE> CREATOR = new Parcelable.Creator<CATE>() {
            @Override
            public CATE createFromParcel(Parcel source) {
                return new CATE(source);
            }

            @Override
            public CATE[] newArray(int size) {
                return new CATE[size];
            }
        };
    }

    @Element(name = "ROOT")
    public ROOT root;

    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }

}
