/*
 * Names the media a call carries: audio, video or both. Its ordinal is the media value that both
 * call implementations pass to native invites.
 */
package com.taldabex.qtalk.sdk.mxtalk.entity;

/**
 * @desc 呼叫媒体类型
 */
public enum RMediaType {
    AUDIO("只有音频"),
    VIDEO("只有视频"),
    AUDIO_VIDEO("音频和视频");

    private String desc;
    RMediaType(String desc){
        this.desc = desc;
    }
    public String getDesc() {
        return desc;
    }
    /**
     * For example, 2 gives AUDIO_VIDEO, and values outside 0 to 2 return null.
     */
    public static RMediaType valueOf(int value) {
        for (RMediaType error : RMediaType.values()) {
            if (error.ordinal() == value) {
                return error;
            }
        }
        return null;
    }
}
