package com.brivelia.mobileidlib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brivelia.mobileidlib";
  public static final String BUILD_TYPE = "release";
  // Field from default config.
  public static final boolean EXAMPLE = false;
  public static final String VERSION_NAME = "1.25.0";
}
