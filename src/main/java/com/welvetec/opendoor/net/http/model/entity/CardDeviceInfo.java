/*
 * Links one card (id and number) to one device (serial number and code) as an entry Gson can
 * serialize; the cardId field is written under the key "id".
 */
package com.welvetec.opendoor.net.http.model.entity;

import com.google.gson.annotations.SerializedName;

public class CardDeviceInfo {
    @SerializedName("id")
    public String cardId;

    @SerializedName("cardNo")
    public String cardNo;        // 门禁卡的卡号

    @SerializedName("deviceSn")
    public String deviceSn;      // 设备Sn

    @SerializedName("deviceCode")
    public String deviceCode;   // 设备编号

    /**
     * Parameters follow the field order: card id, card number, device serial, device code.
     */
    public CardDeviceInfo(String cardId, String cardNo, String deviceSn, String deviceCode) {
        this.cardId = cardId;
        this.cardNo = cardNo;
        this.deviceSn = deviceSn;
        this.deviceCode = deviceCode;
    }
}
