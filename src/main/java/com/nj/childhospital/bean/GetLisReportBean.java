/*
 * Parses a reply whose BODY holds a LISREPORTLIST of LISREPORT entries. Each entry has an id, a
 * name and a time, plus a display form.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetLisReportBean extends BaseBean {

    public static class ROOT {
        @Element(name = "HEADER") public Header header;
        @Element(name = "BODY") public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {
        /**
         * Has no initializer, so it is null rather than empty when the list is absent.
         */
        @ElementList(name = "LISREPORTLIST", required = false) public List<LisReport> list;
    }

    @Root(name = "LISREPORT", strict = false)
    public static class LisReport {
        @Element(required = false) public String REPORT_ID, REPORT_NAME, REPORT_TIME;

        /**
         * For example, REPORT_NAME "R" and REPORT_TIME "T" display as "R  T"; REPORT_ID never
         * appears in the text.
         */
        @Override public String toString() { return REPORT_NAME + "  " + REPORT_TIME; }
    }

    @Element(name = "ROOT") public ROOT root;

    @Override public String getCLBZ() { return root.body.CLBZ; }

    @Override public String getCLJG() { return root.body.CLJG; }
}
