/*
 * Handles the system's download-complete broadcast: when the finished download's id equals the id
 * saved in the default shared preferences under DownloadManager.EXTRA_DOWNLOAD_ID, it asks the
 * system to open the downloaded file as an APK, and it shows a failure toast when no file URI
 * exists.
 */
package com.nj.childhospital.autoupdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.Toast;

/**
 * description: 安装APK广播接收器
 */
public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) { //下载完成
            long downFileId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context, downFileId);

        }
    }

    /**
     * 安装的主方法
     */
    private void installApk(Context context, long downFileId) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        //得到下载管理器中的下载任务的Id
        long downId = sharedPreferences.getLong(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        // Every completed download raises this broadcast, so an id that differs from the saved one
        // is skipped with no feedback.
        if (downFileId == downId) {
            DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Uri downLoadUri = downManager.getUriForDownloadedFile(downFileId);
            if (downLoadUri != null) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(downLoadUri, "application/vnd.android.package-archive");
                // A receiver context is not an Activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(install);
            } else {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
