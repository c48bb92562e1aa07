// Stand-in for RongCloud RTC (cn.rongcloud.rtc): engine settings.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCConfig {
    private final int audioSampleRate;
    private final RCRTCParamsType.AudioCodecType audioCodecType;

    private RCRTCConfig(Builder b) {
        audioSampleRate = b.audioSampleRate;
        audioCodecType = b.audioCodecType;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public RCRTCParamsType.AudioCodecType getAudioCodecType() {
        return audioCodecType;
    }

    public static class Builder {
        private int audioSampleRate = 48000;
        private RCRTCParamsType.AudioCodecType audioCodecType = RCRTCParamsType.AudioCodecType.OPUS;

        public static Builder create() {
            return new Builder();
        }

        public Builder setAudioSampleRate(int rate) {
            audioSampleRate = rate;
            return this;
        }

        public Builder setAudioCodecType(RCRTCParamsType.AudioCodecType type) {
            audioCodecType = type;
            return this;
        }

        public RCRTCConfig build() {
            return new RCRTCConfig(this);
        }
    }
}
