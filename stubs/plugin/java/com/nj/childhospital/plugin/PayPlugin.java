package com.nj.childhospital.plugin;

/** Stand-in for the payment plug-in (billing, not rebuilt): UNPAID unless a test calls payNext(). */
public class PayPlugin {
    private static boolean payNext;

    public static void payNext() {
        payNext = true;
    }

    public static String pay(String tn, String serverMode) {
        boolean paid = payNext;
        payNext = false;
        return paid ? "PAID:" + tn : "UNPAID";
    }
}
