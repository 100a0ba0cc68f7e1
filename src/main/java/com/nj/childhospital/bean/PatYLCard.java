/*
 * Holds plain fields only, with no XML or Parcelable mapping.
 */
package com.nj.childhospital.bean;

/**
 * 就诊人及其一张就诊卡，供预约时选择
 */
public class PatYLCard {
    public String PAT_ID;
    public String PAT_NAME;
    public String MOBILE_NO;
    public String YLCARD_NO;
    public String YLCARTD_TYPE;
}
