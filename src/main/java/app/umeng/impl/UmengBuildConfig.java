/*
 * Build constants for a release, non-debug build of the push module.
 */
package app.umeng.impl;

public final class UmengBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.taldabex.umengpush";
  public static final String BUILD_TYPE = "release";
}
