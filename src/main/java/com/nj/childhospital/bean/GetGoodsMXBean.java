/*
 * Maps an XML reply rooted at string with ROOT, HEADER and BODY. The body carries PAGE_COUNT and
 * an optional ITEMLIST of ITEM elements, read into CATEITEM objects holding a code, a name and a
 * URL. getCLBZ and getCLJG read status from root.body.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetGoodsMXBean extends BaseBean {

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

        @ElementList(name = "ITEMLIST", required = false)
        public List<CATEITEM> list;
    }

    @Root(name = "ITEM", strict = false)
    public static class CATEITEM {

        @Element(required = false)
        public String CATE_LIST_CODE;

        @Element(required = false)
        public String CATE_LIST_NAME;

        @Element(required = false)
        public String URL;

        @Override
        public String toString() {
            // Returns CATE_LIST_NAME as the display text, or null if that element was absent.
            return CATE_LIST_NAME;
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
