/*
 * Parses a reply whose BODY holds a BILLLIST of BILL entries. Each entry has four optional strings
 * and a one-line display form.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetClinicBillBean extends BaseBean {

    public static class ROOT {
        @Element(name = "HEADER") public Header header;
        @Element(name = "BODY") public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {
        /**
         * Has no initializer, so it is null, not empty, when BILLLIST is absent; check it before
         * iterating.
         */
        @ElementList(name = "BILLLIST", required = false) public List<Bill> list;
    }

    @Root(name = "BILL", strict = false)
    public static class Bill {
        @Element(required = false) public String BILL_SN, DEPT_NAME, BILL_TIME, JE;

        /**
         * For example, DEPT_NAME "A", BILL_TIME "B" and JE "5" give "A  B  5元". A null field
         * prints as "null".
         */
        @Override public String toString() { return DEPT_NAME + "  " + BILL_TIME + "  " + JE + "元"; }
    }

    @Element(name = "ROOT") public ROOT root;

    @Override public String getCLBZ() { return root.body.CLBZ; }

    @Override public String getCLJG() { return root.body.CLJG; }
}
