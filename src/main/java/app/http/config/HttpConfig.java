/*
 * Build-time constants: debug off, release build type and an HTTP package name.
 */
package app.http.config;

public final class HttpConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String HTTP_PACKAGE = "com.example.base.http";
}
