/*
 * Build constants for this module: a debug flag parsed from a literal, the application id and the
 * build type.
 */
package app.taldeza;

public final class TaldeZaConfig {

  /**
   * 是否打开debug
   */
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.taldabex.cloud_talk";
  public static final String BUILD_TYPE = "release";
}
