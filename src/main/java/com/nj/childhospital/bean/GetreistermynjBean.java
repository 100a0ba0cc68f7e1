/*
 * Maps the reply to a registration-style call. Its body returns USER_ID, REGPAT_ID, PAT_NAME,
 * MOBILE_NO and SFZ_NO alongside the inherited status fields, nested as string, ROOT, then BODY.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetreistermynjBean extends BaseBean {

    public static class ROOT {
        @Element(name = "HEADER") public Header header;
        @Element(name = "BODY") public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {
        /**
         * REGPAT_ID arrives here as a reply element; this class does not store it anywhere.
         */
        @Element(required = false) public String USER_ID, REGPAT_ID, PAT_NAME, MOBILE_NO, SFZ_NO;
    }

    @Element(name = "ROOT") public ROOT root;

    /**
     * This reads through root.body unchecked and throws NullPointerException if either level is
     * missing.
     */
    @Override public String getCLBZ() { return root.body.CLBZ; }

    @Override public String getCLJG() { return root.body.CLJG; }
}
