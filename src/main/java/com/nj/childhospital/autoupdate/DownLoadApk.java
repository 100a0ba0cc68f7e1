/*
 * Queues the APK with the system DownloadManager, saved as update.apk in the app's external
 * Downloads files directory. It shows a notification while downloading and after completion, and
 * stores the download id in default shared preferences under the DownloadManager.EXTRA_DOWNLOAD_ID
 * key.
 */
package com.nj.childhospital.autoupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;

/**
 * 交给系统下载管理器下载 APK，下载完成后由 ApkInstallReceiver 安装
 */
public class DownLoadApk {

    public static void download(Context context, String url, String description, String appName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(appName);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Each call overwrites the stored id, so only the most recently queued download is
        // remembered.
        long id = manager.enqueue(request);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong(DownloadManager.EXTRA_DOWNLOAD_ID, id).apply();
    }
}
