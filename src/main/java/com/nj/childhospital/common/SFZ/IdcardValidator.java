/*
 * Validates ID numbers by their shape, a province prefix and a calendar-valid birth date no later
 * than today. An 18-digit number must also have the right check character. birthday() runs the
 * same checks and returns the birth date.
 */
package com.nj.childhospital.common.SFZ;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 居民身份证号码校验：15 位(出生年为 19yy)与 18 位(GB 11643，ISO 7064 MOD 11-2 校验码)
 */
public class IdcardValidator {
    /**
     * Matched with contains against this comma-separated list. The probe is always two digits, so
     * it can only match a whole code, never straddle a comma.
     */
    private static final String PROVINCES = "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public boolean is15Idcard(String idcard) {
        // A 15-digit number carries a yyMMdd birth date at characters 6 to 11, which is widened by
        // prefixing 19.
        return idcard != null && idcard.matches("\\d{15}") && isValid(idcard, "19" + idcard.substring(6, 12));
    }

    public boolean is18Idcard(String idcard) {
        // The regex allows 17 digits and then a digit, X or x; the birth date is characters 6 to
        // 13, so the parseInt calls in isValid see only digits.
        if (idcard == null || !idcard.matches("\\d{17}[\\dXx]") || !isValid(idcard, idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The first 17 digits are multiplied by their weights and summed; sum % 11 indexes the
            // check string, so a remainder of 2 requires X.
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        // toUpperCase lets a lowercase x pass.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idcard.charAt(17));
    }

    /** 出生日期 yyyyMMdd，号码无效时为 null */
    static String birthday(String idcard) {
        IdcardValidator validator = new IdcardValidator();
        if (validator.is18Idcard(idcard)) {
            return idcard.substring(6, 14);
        }
        return validator.is15Idcard(idcard) ? "19" + idcard.substring(6, 12) : null;
    }

    static String today() {
        // Uses the device's local date. Locale.US keeps the digits ASCII, so the string compares
        // correctly and parses as an int.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static boolean isValid(String idcard, String birth) {
        if (!PROVINCES.contains(idcard.substring(0, 2))) {
            return false;
        }
        int y = Integer.parseInt(birth.substring(0, 4));
        int m = Integer.parseInt(birth.substring(4, 6));
        int d = Integer.parseInt(birth.substring(6, 8));
        // Leap rule: divisible by 4 and not by 100, or divisible by 400, so 2000 has 29 February
        // and 1900 does not.
        int days = m == 2 ? (y % 4 == 0 && y % 100 != 0 || y % 400 == 0 ? 29 : 28) : (m == 4 || m == 6 || m == 9 || m == 11 ? 30 : 31);
        // Two yyyyMMdd strings of equal length compare in date order, so a birth date after today
        // fails.
        return m >= 1 && m <= 12 && d >= 1 && d <= days && birth.compareTo(today()) <= 0;
    }
}
