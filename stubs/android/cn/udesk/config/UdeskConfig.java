// Stand-in for the Udesk customer-service SDK (a vendor AAR that is not served): the chat configuration the app builds.
package cn.udesk.config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UdeskConfig {

    public final Map<String, String> defaultUserInfo;
    public final Map<String, String> definedUserTextField;

    private UdeskConfig(Builder builder) {
        defaultUserInfo = Collections.unmodifiableMap(new HashMap<>(builder.defaultUserInfo));
        definedUserTextField = Collections.unmodifiableMap(new HashMap<>(builder.definedUserTextField));
    }

    public static class Builder {
        private final Map<String, String> defaultUserInfo = new HashMap<>();
        private final Map<String, String> definedUserTextField = new HashMap<>();

        /** The user's attributes (sdk_token, nick_name, cellphone, channel). The misspelling is the SDK's. */
        public Builder setDefualtUserInfo(Map<String, String> info) {
            defaultUserInfo.clear();
            if (info != null) {
                defaultUserInfo.putAll(info);
            }
            return this;
        }

        /** Custom text fields of the user (TextField_<id> -> value). */
        public Builder setDefinedUserTextField(Map<String, String> fields) {
            definedUserTextField.clear();
            if (fields != null) {
                definedUserTextField.putAll(fields);
            }
            return this;
        }

        public UdeskConfig build() {
            return new UdeskConfig(this);
        }
    }
}
