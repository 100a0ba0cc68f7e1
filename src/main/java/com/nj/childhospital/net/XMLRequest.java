/*
 * Holds what OkHttps.addRequestForm needs: the object to write as XML, the bean class to read the
 * reply into, and the callback. The builder fills one instance in place.
 */
package com.nj.childhospital.net;

import com.nj.childhospital.bean.BaseBean;

/**
 * 一次请求：参数对象、返回数据的类型和界面回调
 */
public class XMLRequest<T extends BaseBean> {
    public Object param;
    public Class<T> clazz;
    public UICallBack<T> callback;

    public static class Builder<T extends BaseBean> {
        /**
         * build() returns this same instance, so builder calls made after build() still change it.
         */
        private final XMLRequest<T> request = new XMLRequest<T>();

        public Builder<T> param(Object param) {
            request.param = param;
            return this;
        }

        public Builder<T> clazz(Class<T> clazz) {
            request.clazz = clazz;
            return this;
        }

        public Builder<T> callback(UICallBack<T> callback) {
            request.callback = callback;
            return this;
        }

        public XMLRequest<T> build() {
            return request;
        }
    }
}
