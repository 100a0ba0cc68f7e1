/*
 * Maps a department schedule reply rooted at string. BODY names the department and hospital
 * through DEPT_CODE, DEPT_NAME, HOS_ID and HOS_NAME. Its optional SCHLIST holds SCH entries whose
 * fields, such as COUNT_REM, GH_FEE and ZL_FEE, are all kept as Strings. getCLBZ and getCLJG read
 * status from root.body.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetSchDeptBean extends BaseBean {

    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;

        @Element(name = "BODY")
        public Body body;
    }

    @Root(strict = false)
    public static class Body extends BaseBody {

        @Element(required = false)
        public String DEPT_CODE;

        @Element(required = false)
        public String DEPT_NAME;

        @Element(required = false)
        public String HOS_ID;

        @Element(required = false)
        public String HOS_NAME;

        @ElementList(name = "SCHLIST", required = false)
        public List<Sch> list;

    }

    /**
     * strict false ignores any SCH child element not mapped below.
     */
    @Root(name = "SCH", strict = false)
    public static class Sch {

        @Element(required = false)
        public String SCH_DATE;

        @Element(required = false)
        public String SCH_TIME;

        @Element(required = false)
        public String DOC_ORDER;

        @Element(required = false)
        public String SCH_TYPE;

        @Element(required = false)
        public String COUNT_REM;

        @Element(required = false)
        public String CAN_WAIT;

        @Element(required = false)
        public String DOC_NO;

        @Element(required = false)
        public String GH_FEE;

        @Element(required = false)
        public String ZL_FEE;

        @Element(required = false)
        public String START_TIME;

        @Element(required = false)
        public String END_TIME;

        @Override
        public String toString() {
            // Joins date and time with four spaces: SCH_DATE "A" and SCH_TIME "B" give "A    B",
            // and a missing part prints as the word null.
            return SCH_DATE + "    " + SCH_TIME;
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
