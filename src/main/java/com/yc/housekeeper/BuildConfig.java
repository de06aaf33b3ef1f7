package com.yc.housekeeper;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.yc.housekeeper";
  public static final String BUILD_TYPE = "release";
  public static final String REACT_NATIVE_RELEASE_LEVEL = "stable";
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_EDGE_TO_EDGE_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "1.0.4";
  public static final String ALIYUN_PHONE_AUTH_SECRET = "YOUR_ALIYUN_PHONE_AUTH_SECRET";
  public static final String AMAP_ANDROID_KEY = "YOUR_AMAP_ANDROID_KEY";
  public static final String JPUSH_APP_KEY = "YOUR_JPUSH_APP_KEY";
  public static final String IFLYTEK_APP_ID = "YOUR_IFLYTEK_APP_ID";
  public static final String IFLYTEK_API_SECRET = "";
  public static final String IFLYTEK_API_KEY = "";
}
