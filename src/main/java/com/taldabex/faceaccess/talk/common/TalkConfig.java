/*
 * Serializable settings for a talk page: an orientation plus ring and talk timeouts, defaulting to
 * portrait, 30 and 120.
 */
package com.taldabex.faceaccess.talk.common;

import java.io.Serializable;

public class TalkConfig implements Serializable {

    // 响铃超时
    private final static int DEFAULT_RING_TIMEOUT = 30;    // 30s

    // 接听超时
    private final static int DEFAULT_TALK_TIMEOUT = 120;    // 2min

    // 通话页面朝向
    public Orientation orientation;

    public int ringTimeout;

    public int talkTimeout;

    /**
     * Chains through the orientation constructor to the three-argument one, giving PORTRAIT, 30
     * and 120.
     */
    public TalkConfig() {
        this(Orientation.PORTRAIT);
    }

    @Override
    public String toString() {
        return "TalkConfig{" +
                "orientation=" + orientation +
                ", ringTimeout=" + ringTimeout +
                ", talkTimeout=" + talkTimeout +
                '}';
    }

    public TalkConfig(Orientation orientation) {
        this(orientation, DEFAULT_RING_TIMEOUT, DEFAULT_TALK_TIMEOUT);
    }

    public TalkConfig(Orientation orientation, int ring, int talk) {
        this.orientation = orientation;
        // Zero or negative values fall back to the defaults; for example ring -5 becomes 30 and
        // talk 0 becomes 120, while ring 10 stays 10.
        this.ringTimeout = ring <= 0 ? DEFAULT_RING_TIMEOUT : ring;
        this.talkTimeout = talk <= 0 ? DEFAULT_TALK_TIMEOUT : talk;
    }
}
