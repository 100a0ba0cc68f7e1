/*
 * Navigation shortcuts: to the login screen, back out to a host app, or back to the main screen.
 */
package com.nj.childhospital.ui;

import android.app.Activity;
import android.content.Intent;

import com.nj.childhospital.ui.person.LoginActivity;

public class ActivityHelper {

    public static void startToLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** 作为库嵌入时登录由宿主应用负责：关闭本界面，交还给宿主 */
    public static void startToWDNJLogin(Activity activity) {
        activity.finish();
    }

    /** 重建主界面，使其重新读取登录状态 */
    public static void startToMain(Activity activity) {
        // CLEAR_TOP removes the activities above an existing CHMainActivity in the task, and the
        // caller also finishes itself.
        activity.startActivity(new Intent(activity, CHMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }
}
