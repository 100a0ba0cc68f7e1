/*
 * Maps an XML reply rooted at string that wraps ROOT with HEADER and BODY. The body adds
 * PAGE_COUNT and an optional CPLIST of CP entries. getCLBZ and getCLJG read the CLBZ and CLJG
 * fields that Body inherits from BaseBody, reaching them through root.body.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetCpBean extends BaseBean {

    @Root
    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;

        @Element(name = "BODY")
        public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {

        /**
         * An absent PAGE_COUNT leaves the int at 0.
         */
        @Element(required = false)
        public int PAGE_COUNT;

        @ElementList(name = "CPLIST", required = false)
        public List<CP> list;
    }

    @Root(name = "CP", strict = false)
    public static class CP {

        @Element(required = false)
        public String CP_ID;

        @Element(required = false)
        public String TITLE;

        @Element(required = false)
        public String ADD_TIME;

        @Element(required = false)
        public String URL;

        @Override
        public String toString() {
            // The text form of an entry is its TITLE alone, which is null when TITLE was missing.
            return TITLE;
        }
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
