package com.nj.childhospital;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.childhospital.app.yixingrmyy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yixingrenming";
  public static final String TNServerMode = "00";
  public static final boolean LOG_DEBUG = false;
  public static final int VERSION_CODE = 6;
  public static final String VERSION_NAME = "6.1";
    public static final String BaseURL = System.getProperty("hospital.url", "http://api.hospital.example:9001/");
    public static final String DEF_HOS_ID = "9";
}
