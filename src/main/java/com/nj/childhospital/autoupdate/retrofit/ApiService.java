/*
 * Declares the Retrofit update-check endpoints, both wrapped in RxJava Observables: default.aspx
 * with no parameters, and update with appname and serverVersion sent as query parameters.
 */
package com.nj.childhospital.autoupdate.retrofit;

import com.nj.childhospital.autoupdate.bean.UpdateAppInfo;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface ApiService {
    /**
     * 获取版本升级信息
     * @return Rx包装后的字符串数据
     */
    @GET("default.aspx")
    Observable<String> getUpdateInfo();

    /**
     * 获取版本升级信息
     *
     * @return Rx包装后的升级信息
     */
    @GET("update")
    Observable<UpdateAppInfo> getUpdateInfo(@Query("appname") String appname,
                                            @Query("serverVersion") String serverVersion);

}
