/*
 * Assembles the XML request that adds a child patient. ROOT holds a HEADER fixed to CZLX 0 and
 * TYPE ADDPATINFO. build fills the BODY with HConstant.IMEI as the terminal serial, the REGPAT_ID
 * read from preferences, and the caller's patient and guardian values, each first passed through
 * HUtils.setNullValue.
 */
package com.nj.childhospital.bean;

import android.content.Context;

import com.nj.childhospital.common.HConstant;
import com.nj.childhospital.common.HPrefenceHelp;
import com.nj.childhospital.common.HUtils;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "ROOT")
public class AddpatinfoParam {

    /**
     * Left null by the constructor; only build assigns it.
     */
    @Element(name = "BODY")
    public Body body;

    @Element(name = "HEADER")
    public Header header = new Header();

    public static class Header {
        @Element
        public String CZLX = "0";
        @Element
        public String TYPE = "ADDPATINFO";
    }

    public static AddpatinfoParam build(Context context, String PAT_NAME, String SEX,
                                        String BIRTHDAY, String GUARDIAN_NAM,
                                        String MOBILE_NO, String ADDRESS,
                                        String SFZ_NO, String GUARDIAN_SFZ_NO) {

        AddpatinfoParam param = new AddpatinfoParam();
        param.body = new Body(HConstant.IMEI,
                HPrefenceHelp.getRegpatId(context),
                HUtils.setNullValue(PAT_NAME),
                HUtils.setNullValue(SEX),
                HUtils.setNullValue(BIRTHDAY),
                HUtils.setNullValue(GUARDIAN_NAM),
                HUtils.setNullValue(MOBILE_NO),
                HUtils.setNullValue(ADDRESS),
                HUtils.setNullValue(SFZ_NO),
                HUtils.setNullValue(GUARDIAN_SFZ_NO)
                );
        return param;
    }

    /**
     * Every public field becomes an element named exactly after the field, so renaming one, such
     * as lTERMINAL_SN, changes the request XML. required false lets null fields be left out.
     */
    @Default(required = false)
    public static class Body {

        public String lTERMINAL_SN;// 终端序列号

        public String REGPAT_ID;// 用户ID

        public String PAT_NAME;// 儿童姓名

        public String SEX;// SEX

        public String BIRTHDAY;//儿童出生日期

        public String GUARDIAN_NAME;//监护人姓名

        public String MOBILE_NO;//手机号码

        public String ADDRESS;//家庭住址

        public String SFZ_NO;//儿童身份证号

        /**
         * All ten parameters are Strings, so build must pass them in this exact order, because a
         * swapped argument still compiles. GUARDIAN_NAM is stored in GUARDIAN_NAME.
         */
        public Body(String lTERMINAL_SN, String REGPAT_ID,
                    String PAT_NAME, String SEX, String BIRTHDAY,
                    String GUARDIAN_NAM, String MOBILE_NO,
                    String ADDRESS, String SFZ_NO, String GUARDIAN_SFZ_NO) {



            this.lTERMINAL_SN = lTERMINAL_SN;
            this.REGPAT_ID = REGPAT_ID;
            this.PAT_NAME = PAT_NAME;
            this.SEX = SEX;
            this.BIRTHDAY = BIRTHDAY;
            this.GUARDIAN_NAME = GUARDIAN_NAM;
            this.MOBILE_NO = MOBILE_NO;
            this.ADDRESS = ADDRESS;
            this.SFZ_NO = SFZ_NO;
            this.GUARDIAN_SFZ_NO = GUARDIAN_SFZ_NO;
        }

        /**
         * The empty-string default is always replaced, since the only constructor assigns this
         * field.
         */
        public String GUARDIAN_SFZ_NO="";//监护人身份证号码
    }
}
