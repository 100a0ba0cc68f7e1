/*
 * Downloads an APK over HTTP on a worker thread, shows the byte count in a non-cancellable
 * horizontal progress dialog, and then hands the file to the system installer. The worker always
 * ends by calling finish: with the file on success, or with null after any exception. finish moves
 * to the UI thread, dismisses the dialog, and then either shows a failure toast or starts the
 * install.
 */
package com.nj.childhospital.autoupdate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 应用内下载 APK（强制更新时使用），下载完成后启动安装
 */
public class AppInnerDownLoder {

    public static void downLoadApk(final Activity activity, final String url, final String appName) {
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(appName);
        dialog.setCancelable(false);
        dialog.show();
        new Thread() {
            @Override
            public void run() {
                // The name is fixed and inside the app's external files dir, so each download
                // truncates and overwrites the previous file.
                File file = new File(activity.getExternalFilesDir(null), "update.apk");
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    dialog.setMax(conn.getContentLength());
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int len, total = 0;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        // Progress is the running byte total against the content length set as
                        // max. For example, reads of 8192 and then 3000 bytes move the bar to 8192
                        // and then to 11192.
                        dialog.setProgress(total += len);
                    }
                    out.close();
                    in.close();
                    finish(activity, dialog, file);
                } catch (Exception e) {
                    finish(activity, dialog, null);
                }
            }
        }.start();
    }

    private static void finish(final Activity activity, final ProgressDialog dialog, final File file) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (file == null) {
                    Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                // getUriForFile only succeeds when this authority and the file's directory match a
                // FileProvider set up for the app. The read-grant flag lets the installer open the
                // file.
                Uri uri = FileProvider.getUriForFile(activity, "com.nj.childhospital.fileprovider", file);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(install);
            }
        });
    }
}
