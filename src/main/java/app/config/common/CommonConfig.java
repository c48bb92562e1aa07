/*
 * Build constants for the common module: a debug flag parsed from a literal, the application id
 * and the build type.
 */
package app.config.common;

public final class CommonConfig {
    /**
     * 是否打开debug
     */
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.taldabex.common";
    public static final String BUILD_TYPE = "release";
}
