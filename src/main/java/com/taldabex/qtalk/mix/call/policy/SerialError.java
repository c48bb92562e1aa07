package com.taldabex.qtalk.mix.call.policy;

/**
 * Why SerialCall could not place the next call of its queue.
 */
public enum SerialError {
    NOT_FIND(-1, "没有可呼叫的通道"),
    NOT_REGISTER(-2, "没有注册");

    private final int value;
    private final String desc;

    SerialError(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
