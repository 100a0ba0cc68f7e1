/*
 * Accessors every reply bean exposes for its result flag and result text.
 */
package com.nj.childhospital.bean;

/**
 * 服务器返回数据的基类，CLBZ 为 "0" 表示处理成功，CLJG 为处理结果说明
 */
public abstract class BaseBean {

    public abstract String getCLBZ();

    public abstract String getCLJG();

}
