/*
 * Reply for EDITPATINFO, carrying only the shared result fields.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Root;

@Root(name = "string")
public class EditpatinfoBean extends ComonBaseBean {
}
