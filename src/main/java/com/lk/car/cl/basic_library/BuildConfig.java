package com.lk.car.cl.basic_library;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "com.lk.car.cl.basic_library";
  public static final String BUILD_TYPE = "debug";
}
