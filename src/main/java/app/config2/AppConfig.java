/*
 * Compile-time build constants: debugging switched off, the application id and a release build
 * type.
 */
package app.config2;

public final class AppConfig {

    public static final boolean debug = false;
    public static final String applicationId = "com.example.app";
    public static final String buildType = "release";
}
