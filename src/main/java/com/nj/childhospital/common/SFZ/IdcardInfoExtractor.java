/*
 * Gets birth date parts, gender and age from a resident ID number. IdcardValidator both validates
 * the number and returns its yyyyMMdd date, so an invalid number leaves every field empty.
 */
package com.nj.childhospital.common.SFZ;

/**
 * 从身份证号码取出生日期、性别、年龄；号码无效时各项为空
 */
public class IdcardInfoExtractor {
    private String year = "", month = "", day = "", gender = "";

    public IdcardInfoExtractor(String idcard) {
        String birth = IdcardValidator.birthday(idcard);
        if (birth != null) {
            year = birth.substring(0, 4);
            month = birth.substring(4, 6);
            day = birth.substring(6, 8);
            // The sex digit is the 17th character of an 18-digit number or the 15th of a 15-digit
            // one; an odd digit means male.
            int sex = idcard.charAt(idcard.length() == 18 ? 16 : 14) - '0';
            gender = sex % 2 == 1 ? "男" : "女";
        }
    }

    public String getGender() {
        return gender;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    /** 周岁，号码无效时为 0 */
    public int getAge(String idcard) {
        String birth = IdcardValidator.birthday(idcard);
        // Age in full years from yyyyMMdd integers: 20261219 − 20161220 = 99999, and 99999 / 10000
        // = 9, so the tenth birthday has not yet passed. It validates its own argument,
        // independent of the constructor.
        return birth == null ? 0 : (Integer.parseInt(IdcardValidator.today()) - Integer.parseInt(birth)) / 10000;
    }
}
