/*
 * Build constants for the common library module, including an application-id string and a boxed
 * on/off switch.
 */
package commonlib.config;

public final class CommonLibConfig {
    /**
     * 是否打开debug
     */
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.taldabex.commonlib";
    public static final String BUILD_TYPE = "release";
    public static final String APP_ID = "YOUR_APP_ID";
    public static final Boolean ENABLED = true;
    /**
     * Refers to ENABLED, so both constants hold true.
     */
    public static final Boolean DEFAULT_ENABLED = ENABLED;
}
