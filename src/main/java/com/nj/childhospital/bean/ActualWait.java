/*
 * Maps a QUEUE element's children onto string fields; unknown children are ignored and absent ones
 * stay null.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "QUEUE", strict = false)
public class ActualWait {

    @Element(required = false)
    public String HOS_NAME, DEPT_NAME, DOC_NO, DOC_NAME, PAT_NAME, QUENUN_MY, QUENUN_NOW, DEADLINE;
}
