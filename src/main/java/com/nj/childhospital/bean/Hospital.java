/*
 * Maps a hospital entry from a HOS element with all fields optional. toString yields HOS_NAME,
 * which is null if that element was missing.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "HOS", strict = false)
public class Hospital {

    @Element(required = false) public String HOS_ID, HOS_NAME, FUN_ENABLED, YY_TIPS, GH_TIPS;

    @Override
    public String toString() {
        return HOS_NAME;
    }
}
