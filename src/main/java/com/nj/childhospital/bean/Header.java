/*
 * Holds the HEADER element of every reply bean's ROOT. Both fields are optional, and unknown
 * header elements are skipped.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Header {

    @Element(required = false)
    public String CZLX;

    @Element(required = false)
    public String TYPE;
}
