/*
 * Build-time constants for this module: debug off, release build type, package name, version code
 * 1 and version name "1.0".
 */
package app.resource.config;

public final class ResourceConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.example.base.resource";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
