/*
 * Result fields shared by every reply BODY. Both are optional and stay null when absent, and
 * strict=false ignores unknown children.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class BaseBody {

    @Element(required = false)
    public String CLBZ;// 处理标志

    @Element(required = false)
    public String CLJG;// 处理结果
}
