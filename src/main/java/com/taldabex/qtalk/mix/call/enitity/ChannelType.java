/*
 * Lists the call channels with a stable int value and a display description. valueOf(int) and
 * obtainDesc let callers convert stored ints and possibly null types.
 */
package com.taldabex.qtalk.mix.call.enitity;

/**
 * 描述: 支持的通道类型
 */


public enum ChannelType {

    LAN(0, "内网对讲"),
    CLOUD(1, "云对讲"),
    CLOUD_P(2, "云对讲电话"),
    PBX(3, "本地电话"),
    QTALK(4, "智能对讲5.0"),
    RTMP(5, "微信推流")

    ;

    private final int value;
    private final String desc;

    ChannelType(int typeValue, String desc) {
        this.value = typeValue;
        this.desc = desc;
    }

    /**
     * A null type gives an empty string instead of throwing.
     */
    public static String obtainDesc(ChannelType channelType) {
        return channelType == null ? "" : channelType.desc;
    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }


    /**
     * Linear search on value; any unknown int gives null.
     */
    public static ChannelType valueOf(int value) {
        for (ChannelType channelType : ChannelType.values()) {
            if (channelType.value == value) {
                return channelType;
            }
        }
        return null;
    }
}
