/*
 * Maps an XML reply rooted at string whose ROOT holds HEADER and BODY. The body holds two optional
 * lists of result rows. LISREPORTCOMMONLIST rows carry item code, name, result, unit, value, type
 * and reference. LISREPORTBACTERIALLIST rows carry item fields plus the BACT_ and TEST_ fields and
 * SUBSTRATE. Every field is a String, so numeric values stay as text. getCLBZ and getCLJG read
 * status from root.body.
 */
package com.nj.childhospital.bean;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "string")
public class GetLisResultMXBean extends BaseBean {

    @Root
    public static class ROOT {
        @Element(name = "HEADER")
        public Header header;

        @Element(name = "BODY")
        public Body body;
    }

    /**
     * strict false lets BODY contain elements not mapped here without failing the parse.
     */
    @Root(strict = false)
    public static class Body extends BaseBody {

        /**
         * Either list is null when its element is missing, so a reply may carry one list, both or
         * neither.
         */
        @ElementList(name = "LISREPORTCOMMONLIST", required = false)
        public List<LisReportCommon> commonList;

        @ElementList(name = "LISREPORTBACTERIALLIST", required = false)
        public List<LisReporBacterial> bacterialList;

    }

    @Root(name = "LISREPORTCOMMON", strict = false)
    public static class LisReportCommon {

        @Element(required = false)
        public String ITEM_CODE;//	项目编码

        @Element(required = false)
        public String ITEM_NAME;//项目名称

        @Element(required = false)
        public String ITEM_RESULT;//结果描述

        @Element(required = false)
        public String ITEM_UNIT;//结果单位

        @Element(required = false)
        public String ITEM_VALUE;//	结果值

        @Element(required = false)
        public String VALUE_TYPE;// 结果类型
        @Element(required = false)
        public String ITEM_REFRENCE;//参考值

    }

    /**
     * All fields are optional, and any absent one stays null.
     */
    @Root(name = "LISREPORTBACTERIALLIST", strict = false)
    public static class LisReporBacterial {
        @Element(required = false)
        public String ITEM_CODE;//	项目编码

        @Element(required = false)
        public String ITEM_NAME;//项目名称

        @Element(required = false)
        public String ITEM_VALUE;//	结果值

        @Element(required = false)
        public String VALUE_TYPE;// 结果类型

        @Element(required = false)
        public String BACT_NUM;//	细菌编号

        @Element(required = false)
        public String BACT_NAME;//细菌目名称

        @Element(required = false)
        public String BACT_CODE;//细菌目编码

        @Element(required = false)
        public String TEST_METHODS;//检验方法

        @Element(required = false)
        public String TEST_CONDITION;//检验条件

        @Element(required = false)
        public String TEST_TIME;//检验时间

        @Element(required = false)
        public String TEST_RESULT;//检验结果

        @Element(required = false)
        public String SUBSTRATE;//基质
    }


    @Element(name = "ROOT")
    public ROOT root;

    /**
     * Assumes the parse filled root and root.body; if either is null, the call ends in a
     * NullPointerException.
     */
    @Override
    public String getCLBZ() {
        return root.body.CLBZ;
    }

    @Override
    public String getCLJG() {
        return root.body.CLJG;
    }

}
