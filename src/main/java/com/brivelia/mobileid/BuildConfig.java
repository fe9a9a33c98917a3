package com.brivelia.mobileid;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "lv.eparaksts.mobile";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.25.0";
  public static final int VERSION_CODE = 21090210;
}
