// Stand-in for RongCloud RTC (cn.rongcloud.rtc): error codes of RTC calls.
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    RongRTCCodeEngineNotInit(50001), RongRTCCodeNotInRoom(50002);

    private final int value;

    RTCErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
