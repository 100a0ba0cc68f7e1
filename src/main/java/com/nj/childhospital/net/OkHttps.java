/*
 * One shared HTTP client for an XML-in-a-form API. addRequestForm writes the request's param as
 * XML with Simple XML, posts it under a tag so all calls with that tag can be cancelled together,
 * and parses the reply into the requested bean class on OkHttp's worker thread. Every outcome goes
 * through deliver, which moves to the main looper, calls exactly one of uiFauile, uiSucess or
 * uiError, and then calls uiFinish. A cancelled call gets no UI callback at all, not even
 * uiFinish.
 */
package com.nj.childhospital.net;

import android.os.Handler;
import android.os.Looper;

import com.nj.childhospital.BuildConfig;
import com.nj.childhospital.bean.BaseBean;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.simpleframework.xml.core.Persister;

import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

/**
 * 把参数对象写成 XML，以表单字段 xml 提交到 BuildConfig.BaseURL，并把返回的 XML 读成 bean
 */
public class OkHttps {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static OkHttps instance;
    public final OkHttpClient client = new OkHttpClient();
    private final Persister persister = new Persister();
    /**
     * Bound to the main looper, so every callback after onStart runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttps() {
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static synchronized OkHttps getInstance() {
        if (instance == null) {
            instance = new OkHttps();
        }
        return instance;
    }

    public <T extends BaseBean> void addRequestForm(String tag, final XMLRequest<T> xmlRequest) {
        final UICallBack<T> callback = xmlRequest.callback;
        StringWriter writer = new StringWriter();
        try {
            // If serialization fails, the exception reaches the caller before onStart, so no
            // dialog appears and no callback runs.
            persister.write(xmlRequest.param, writer);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        Request request = new Request.Builder().url(BuildConfig.BaseURL).tag(tag)
                .post(new FormEncodingBuilder().add("xml", writer.toString()).build()).build();
        // onStart runs on the calling thread before the call is queued.
        callback.onStart();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                deliver(call, callback, null, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // string() reads the whole body, so it is consumed even when the status is not
                // successful.
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    deliver(call, callback, null, "网络连接失败，请稍后重试");
                    return;
                }
                try {
                    // Reading non-strict (false) ignores XML elements the bean class does not
                    // declare.
                    deliver(call, callback, persister.read(xmlRequest.clazz, text, false), null);
                } catch (Exception e) {
                    deliver(call, callback, null, "数据解析失败");
                }
            }
        });
    }

    private <T extends BaseBean> void deliver(final Call call, final UICallBack<T> callback, final T bean, final String failure) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread when the result is delivered, so a cancel that comes
                // after the response arrived but before this runs still suppresses every callback,
                // uiFinish included.
                if (call.isCanceled()) {
                    return;
                } else if (bean == null) {
                    callback.uiFauile(failure);
                } else if ("0".equals(bean.getCLBZ())) {
                    callback.uiSucess(bean);
                } else {
                    callback.uiError(bean.getCLJG());
                }
                callback.uiFinish();
            }
        });
    }

    /** 取消 tag 下未完成的请求，被取消的请求不再回调界面 */
    public void cancle(String tag) {
        client.cancel(tag);
    }
}
