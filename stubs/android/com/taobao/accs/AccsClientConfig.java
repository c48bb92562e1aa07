// Stand-in for Umeng push (ACCS channel of com.umeng.umsdk:push; the served 6.0.1 does not fit the app): the channel settings; only the members the app calls.
package com.taobao.accs;

public class AccsClientConfig {
    public static final String DEFAULT_CONFIGTAG = "default";
    private final String appKey, appSecret, tag;

    private AccsClientConfig(Builder b) { appKey = b.appKey; appSecret = b.appSecret; tag = b.tag; }

    public String getAppKey() { return appKey; }

    public String getTag() { return tag; }

    public static class Builder {
        private String appKey, appSecret, tag = DEFAULT_CONFIGTAG;

        public Builder setAppKey(String appKey) { this.appKey = appKey; return this; }

        public Builder setAppSecret(String appSecret) { this.appSecret = appSecret; return this; }

        public Builder setTag(String tag) { this.tag = tag; return this; }

        public AccsClientConfig build() { return new AccsClientConfig(this); }
    }
}
