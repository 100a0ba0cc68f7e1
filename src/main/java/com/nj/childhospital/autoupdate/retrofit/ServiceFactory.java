/*
 * Creates Retrofit implementations of a given service interface. The base URL comes from the
 * update.url system property, with a fixed fallback address, and ToStringConverterFactory converts
 * bodies while the RxJava adapter wraps calls. Each call builds a fresh Retrofit instance.
 */
package com.nj.childhospital.autoupdate.retrofit;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

public class ServiceFactory {

    private static final String BASEURL = System.getProperty("update.url", "http://203.0.113.10:8089/");

    /**
     * 创建服务
     * @param tClass 服务接口
     * @param <T> 服务接口
     * @return 服务接口
     */
    public static <T> T createServiceFrom(final Class<T> tClass) {

        //addConverterFactory添加转换器将返回数据结果经过转换为我们需要的类型
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASEURL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(new ToStringConverterFactory())
                .build();
        return retrofit.create(tClass);
    }
}
