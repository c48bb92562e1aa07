/*
 * One pass event: who passed, at which device, by what type, with which card number or password,
 * its result and its time. Gson maps every field, and id has no annotation, so it keeps its own
 * name as the JSON key.
 */
package com.welvetec.opendoor.net.http.model.entity;

import com.google.gson.annotations.SerializedName;

public class PassRecord {
    /**
     * Boxed Long, so a record can hold a null id; Gson writes it as "id" only when it is non-null.
     */
    public Long id;
    @SerializedName("personId")
    public String personId; // 用户id
    @SerializedName("tenantId")
    public String tenantId; // 租户id
    @SerializedName("deviceSn")
    public String deviceSn; // 设备SN
    @SerializedName("deviceCode")
    public String deviceCode;// 设备代码
    @SerializedName("businessId")
    public String businessId;//   业务id
    @SerializedName("passType")
    public String passType; // 通行类型
    @SerializedName("cardNo")
    public String cardNo;   // 卡号
    @SerializedName("password")
    public String password; // 密码
    @SerializedName("operationResult")
    public String operationResult; // 开门结果
    /**
     * Primitive long, so it cannot be null and is always serialized.
     */
    @SerializedName("recordTime")
    public long recordTime; // 记录时间

    /**
     * Takes all eleven values in field order without checks; the password is stored as given and
     * goes out with the serialized record.
     */
    public PassRecord(Long id, String personId, String tenantId, String deviceSn, String deviceCode, String businessId, String passType, String cardNo, String password, String operationResult, long recordTime) {
        this.id = id;
        this.personId = personId;
        this.tenantId = tenantId;
        this.deviceSn = deviceSn;
        this.deviceCode = deviceCode;
        this.businessId = businessId;
        this.passType = passType;
        this.cardNo = cardNo;
        this.password = password;
        this.operationResult = operationResult;
        this.recordTime = recordTime;
    }
}
