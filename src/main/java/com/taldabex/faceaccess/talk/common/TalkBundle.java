/*
 * Serializable data for a talk page: call id, display name and a talk configuration.
 */
package com.taldabex.faceaccess.talk.common;

import java.io.Serializable;

/**
 * description: 对话页数据
 *
 */
public class TalkBundle implements Serializable {

    public String callId;
    public String displayName;
    public TalkConfig talkConfig;

    public TalkBundle(String callId, String displayName, TalkConfig config) {
        this.callId = callId;
        this.displayName = displayName;
        // A null config is replaced by a default TalkConfig, so talkConfig is non-null right after
        // construction.
        this.talkConfig = config == null ? new TalkConfig() : config;
    }
}
