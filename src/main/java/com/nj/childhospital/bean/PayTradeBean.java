/*
 * Maps the reply for the payment calls, which arrives in the usual string, ROOT, BODY nesting.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/** GETPAYTN: TN; GETPAYSTATE: DEAL_STATES ("2" paid). */
@Root(name = "string")
public class PayTradeBean extends BaseBean {

    public static class ROOT {
        @Element(name = "HEADER") public Header header;
        @Element(name = "BODY") public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {
        /**
         * Both fields are optional, so whichever one a given reply omits stays null.
         */
        @Element(required = false) public String TN, DEAL_STATES;
    }

    @Element(name = "ROOT") public ROOT root;

    /**
     * This reads root.body directly and throws NullPointerException if the reply lacked ROOT or
     * BODY.
     */
    @Override public String getCLBZ() { return root.body.CLBZ; }

    @Override public String getCLJG() { return root.body.CLJG; }
}
