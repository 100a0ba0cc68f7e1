/*
 * Fetches the update info string from the upgrade server off the main thread and reports it
 * through CheckCallBack on the main thread. getPackageVersion reads the installed versionCode.
 */
package com.nj.childhospital.autoupdate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.nj.childhospital.autoupdate.retrofit.ApiService;
import com.nj.childhospital.autoupdate.retrofit.ServiceFactory;

import java.util.concurrent.Executor;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 检查更新：向升级服务器取升级信息，在主线程回调
 */
public class CheckUpdateUtils {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface CheckCallBack {
        void onSuccess(String updateInfo);

        void onError();
    }

    public static void checkUpdate(final CheckCallBack callBack) {
        ServiceFactory.createServiceFrom(ApiService.class).getUpdateInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                }))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }

                    @Override
                    public void onNext(String updateInfo) {
                        callBack.onSuccess(updateInfo);
                    }
                });
    }

    /** 已安装的版本号 */
    public static int getPackageVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package returns 0 instead of throwing.
            return 0;
        }
    }
}
