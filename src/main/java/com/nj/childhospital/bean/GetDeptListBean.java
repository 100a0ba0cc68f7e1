/*
 * Parses a reply whose BODY may hold a DEPTLIST of HosDept and a DOCLIST of HosDoctor, either one
 * or both.
 */
package com.nj.childhospital.bean;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetDeptListBean extends BaseBean {

    public static class ROOT {
        @Element(name = "HEADER") public Header header;
        @Element(name = "BODY") public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {
        /**
         * Both lists start empty, so a list the reply omits stays empty rather than null.
         */
        @ElementList(name = "DEPTLIST", required = false) public List<HosDept> list = new ArrayList<>();
        @ElementList(name = "DOCLIST", required = false) public List<HosDoctor> docs = new ArrayList<>();
    }

    @Element(name = "ROOT") public ROOT root;

    @Override public String getCLBZ() { return root.body.CLBZ; }

    @Override public String getCLJG() { return root.body.CLJG; }
}
