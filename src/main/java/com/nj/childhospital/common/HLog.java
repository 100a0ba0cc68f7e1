/*
 * Holds one static, mutable flag that is read elsewhere in the app.
 */
package com.nj.childhospital.common;

public class HLog {
    /** 作为库嵌入其他应用时由宿主设为 true，用户信息由宿主传入 */
    public static boolean ISLIBRARY = false;
}
