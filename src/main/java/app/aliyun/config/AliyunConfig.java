/*
 * Build-time constants for this module: debug off, release build type, package name.
 */
package app.aliyun.config;

public final class AliyunConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.example.aliyun";
}
