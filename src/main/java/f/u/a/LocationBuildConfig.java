/*
 * Build constants for a release build of the location module, with version name 5.1.2 and an empty
 * flavor.
 */
package f.u.a;

public final class LocationBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rong.location";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 2021052200;
  public static final String VERSION_NAME = "5.1.2";
}
