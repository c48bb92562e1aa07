package com.welvetec.door.v1.opendoor.bean;

import com.welvetec.opendoor.bean.KeyConstants;

public class Contants {
    /**
     * Which server API a synced device came from.
     */
    public enum Source {
        V2,
        V4,
        V5
    }

    /**
     * Door edition, from the third character of its advertised name / SSID ("QD_…", "QDA…", "QDC…").
     */
    public enum DeviceEdition {
        V1("_"),
        V2("A"),
        V4("C");

        private final String code;

        DeviceEdition(String code) {
            this.code = code;
        }

        public static DeviceEdition getEditionFromSSID(String ssid) {
            // Needs "QD", then '_' or one of A–Z, then at least one more character. E.g. "QDA12"
            // gives V2, while "QDB1" matches but returns null.
            if (ssid != null && ssid.matches("^QD[_A-Z].+")) {
                String code = ssid.substring(2, 3);
                for (DeviceEdition edition : values()) {
                    if (edition.code.equals(code)) {
                        return edition;
                    }
                }
            }
            // Null for a null name, a non-matching name or an unlisted code.
            return null;
        }
    }

    public static class QDWifi {
        /**
         * The door access point's password; the same key as the new SDK's Wi-Fi path uses.
         */
        public static final byte[] PW = KeyConstants.DEFAULT_KEY;
    }
}
