/*
 * Holds one process-wide, mutable value that the app's other code shares.
 */
package com.nj.childhospital.common;

public class HConstant {
    /** 终端序列号，随每个请求发送 */
    public static String IMEI = "";
}
