/*
 * Credential constants read by PushManager: the Umeng key, secret and channel for initialization,
 * and the IDs, keys and secrets for the vendor push channels.
 */
package f.t.x.e;

public class PushKeys {

    //友盟
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_APP_SECRET = "YOUR_UMENG_APP_SECRET";
    public static final String UMENG_CHANNEL = "Umeng";

    // 小米
    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";

    // OPPO
    public static final String OPPO_APP_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_APP_SECRET = "YOUR_OPPO_APP_SECRET";

}
