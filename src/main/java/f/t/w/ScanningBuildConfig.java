/*
 * Build constants for a release, non-debug build of the scanning module.
 */
package f.t.w;

public final class ScanningBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.taldabex.scanning";
  public static final String BUILD_TYPE = "release";
}
