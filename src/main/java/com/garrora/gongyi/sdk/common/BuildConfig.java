package com.garrora.gongyi.sdk.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.garrora.gongyi.sdk.common";
  public static final String BUILD_TYPE = "release";
  public static final boolean IS_ONLINE_ENV = true;
  public static final boolean IS_OPEN_OKLOG = false;
  public static final boolean IS_PROXY = false;
  public static final int VERSION_CODE = 121;
  public static final String VERSION_NAME = "3.1";
}
