/*
 * Small stateless helpers: turning null strings into empty ones, checking phone and date text,
 * reading the device id without throwing, and sizing a ListView so every row fits inside a
 * scrolling parent.
 */
package com.nj.childhospital.common;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HUtils {

    public static String setNullValue(String value) {
        return value == null ? "" : value;
    }

    /** 11 位大陆手机号 */
    public static boolean checkPhone(String phone) {
        // The whole string must match: a leading 1, a second digit from 3 to 9, then nine more
        // digits. "13812345678" passes and "12812345678" fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** "2026-12-20 08:00" 或 "20261220" 取年月 "2026-12"，无法识别时返回 "" */
    public static String formatDateToMonth(String date) {
        if (date == null) {
            return "";
        }
        // The pattern is anchored at the start and the hyphen is optional, so "202612" alone also
        // gives "2026-12". The month digits are not range-checked.
        Matcher m = Pattern.compile("^(\\d{4})-?(\\d{2})").matcher(date.trim());
        return m.find() ? m.group(1) + "-" + m.group(2) : "";
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId may return null, which becomes "". Any exception gives "" too, such as a
            // missing permission or a null service.
            return setNullValue(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    /** ScrollView 中的 ListView 按所有行的高度撑开 */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each freshly inflated row reports its
            // natural height.
            item.measure(0, 0);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40px with 1px dividers give 120 + 2 = 122.
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
