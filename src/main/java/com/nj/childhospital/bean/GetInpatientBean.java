/*
 * Parses a reply whose BODY carries one inpatient record's fields directly, with no list,
 * alongside the shared result fields.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetInpatientBean extends BaseBean {

    public static class ROOT {
        @Element(name = "HEADER") public Header header;
        @Element(name = "BODY") public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {
        @Element(required = false) public String INPAT_NO, DEPT_NAME, BED_NO, IN_DATE, DEPOSIT;

        /**
         * For example, DEPT_NAME "A", BED_NO "3", IN_DATE "D" and DEPOSIT "100" give "A  3  D入院
         * 预交金100". A null field prints as "null".
         */
        @Override public String toString() { return DEPT_NAME + "  " + BED_NO + "  " + IN_DATE + "入院  预交金" + DEPOSIT; }
    }

    @Element(name = "ROOT") public ROOT root;

    @Override public String getCLBZ() { return root.body.CLBZ; }

    @Override public String getCLJG() { return root.body.CLJG; }
}
