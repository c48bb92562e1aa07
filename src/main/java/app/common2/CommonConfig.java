/*
 * Lazily creates one shared holder of key/value settings loaded from the asset
 * commonConfig.properties, then answers lookups by key. getInstance needs a Context only on its
 * first call, and later calls ignore the argument. A missing or unreadable asset leaves the
 * property set empty, so every lookup then returns null.
 */
package app.common2;

import android.content.Context;

import java.io.IOException;
import java.util.Properties;

public class CommonConfig {

    private static CommonConfig instance;

    private Properties properties;

    public static final String VERSION_NAME_KEY = "AAR_VERSION_NAME";
    public static final String PACKAGING_FLAG_KEY = "IS_PACKAGING_AAR";
    public static final String TRUE_VALUE = "true";

    private CommonConfig(Context context) {
        properties = new Properties();
        try {
            properties.load(context.getAssets().open("commonConfig.properties"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static CommonConfig getInstance(Context context) {
        if (instance == null) {
            instance = new CommonConfig(context);
        }
        return instance;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }
}
