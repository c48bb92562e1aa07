/*
 * Fixed catalogue of door-operation outcomes, each with a numeric code, a log message and a tip
 * for the user. The codes fall in blocks: 0 for OK, the 1000s for opening, connection and network
 * failures, and the 2000s for card operations. Several constants share one tip, so a tip does not
 * identify its cause; compare the constant or errCode instead.
 */
package com.welvetec.opendoor.bean;

/**
 * Outcome of a door operation: a code, a message for the log and a tip for the user.
 */
public enum QDAccessResult {
    /**
     * Zero is the success code, and OK is the only constant isSuccess accepts.
     */
    OK(0, "成功", "开门成功"),
    ERROR_BLEDEVICE_NULL(1001, "没有可开门的设备", "您暂无可开的门禁"),
    ERROR_NO_BLUETOOTH_PERMISSION(1002, "没有蓝牙权限", "请打开蓝牙并授予权限"),
    ERROR_NO_FIND_DEVICE(1003, "未找到设备", "附近没有找到门禁"),
    ERROR_NO_FIND_DEVICE_NOAUTHORIZE(1004, "未找到授权设备", "附近没有您可开的门禁"),
    ERROR_TOO_FAR_DEVICE(1005, "距离设备太远", "请靠近门禁再试"),
    ERROR_BLE_OPEN_DOOR_TIMEOUT(1006, "蓝牙开门超时", "开门超时，请重试"),
    ERROR_CONNECT_BLE_FAILURE(1007, "连接蓝牙失败", "连接门禁失败，请重试"),
    ERROR_CONNECT_BLE_TIMEOUT(1008, "连接蓝牙超时", "连接门禁超时，请重试"),
    ERROR_FIND_BLE_SERVICE_TIMEOUT(1009, "发现蓝牙服务超时", "连接门禁超时，请重试"),
    ERROR_WRITE_BLE_DATA_EXCEPTION(1010, "写蓝牙数据异常", "开门失败，请重试"),
    ERROR_READ_BLE_DATA_EXCEPTION(1011, "读蓝牙数据异常", "开门失败，请重试"),
    ERROR_SEND_DATA_TIMEOUT(1012, "发送数据超时", "开门超时，请重试"),
    ERROR_RECEIVE_DATA_TIMEOUT(1013, "接收数据超时", "开门超时，请重试"),
    ERROR_DISCONNECT_DEVICE_FAILURE(1014, "设备连接断开", "与门禁的连接已断开，请重试"),
    ERROR_OPEN_DOOR_FAILURE(1015, "开门失败", "开门失败，请重试"),
    ERROR_CONNECT_WIFI_FAILURE(1016, "连接WiFi失败", "连接门禁失败，请重试"),
    ERROR_CONNECT_WIFI_TIMEOUT(1017, "连接WiFi超时", "连接门禁超时，请重试"),
    ERROR_WIFI_OPENDOOR_TIMEOUT(1018, "WiFi开门超时", "开门超时，请重试"),
    ERROR_INVALID_QRCODE(1019, "无效的二维码", "无法识别该二维码"),
    ERROR_QRCODE_OPENDOOR_FAILURE(1020, "二维码开门失败", "开门失败，请重试"),
    ERROR_NETWORK_OPENDOOR_FAILURE(1021, "网络开门失败", "开门失败，请重试"),
    ERROR_NETWORK_FAILURE(1022, "网络请求失败", "网络异常，请检查网络"),
    ERROR_NETWORK_REQUEST_BUSY(1023, "请求正在进行中", "正在同步，请稍后"),
    ERROR_NETWORK_REQUEST_PARAMS_INCORRECT(1024, "请求参数错误", "参数错误"),
    ERROR_NETWORK_RESPONSE_INVALID_DATA(1025, "返回数据无效", "数据异常，请重试"),
    ERROR_SZ_APP_USER_ID_NULL(1026, "用户未登录", "请先登录"),
    /**
     * Card codes step by tens per operation: 200x for read, 201x for write and 202x for delete, so
     * WRITE_CARD_TIMEOUT is 2014.
     */
    READ_CARD_BUILD_DATA_FIAL(2001, "读卡数据生成失败", "读卡失败"),
    READ_CARD_FAIL(2002, "读卡失败", "读卡失败"),
    READ_CARD_RESULT_TIMEOUT(2003, "读卡超时", "读卡超时"),
    WRITE_CARD_BUILD_DATA_FIAL(2011, "写卡数据生成失败", "写卡失败"),
    WRITE_CARD_FAIL(2012, "写卡失败", "写卡失败"),
    WRITE_CARD_NO_TARGET_CARD(2013, "没有目标卡", "请把卡片放在门禁上"),
    WRITE_CARD_TIMEOUT(2014, "写卡超时", "写卡超时"),
    DELETE_CARD_BUILD_DATA_FAIL(2021, "删卡数据生成失败", "删卡失败"),
    DELETE_CARD_FAIL(2022, "删卡失败", "删卡失败"),
    DELETE_CARD_RESULT_TIMEOUT(2023, "删卡超时", "删卡超时");

    /**
     * Public and final, so they can be read directly or through the getters below, which return
     * the same values.
     */
    public final int errCode;
    public final String errMsg;
    public final String userTips;

    QDAccessResult(int errCode, String errMsg, String userTips) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.userTips = userTips;
    }

    public boolean isSuccess() {
        // Identity comparison is enough because each enum constant is a single instance.
        return this == OK;
    }

    /**
     * No reverse lookup from errCode exists here; turning an int back into a constant needs a scan
     * of values().
     */
    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getUserTips() {
        return userTips;
    }
}
