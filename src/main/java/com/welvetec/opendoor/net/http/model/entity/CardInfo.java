/*
 * Card entry that Gson parses from reply lists; expireTime is a boxed Long, so it stays null, not
 * 0, when the key is absent.
 */
package com.welvetec.opendoor.net.http.model.entity;

import com.google.gson.annotations.SerializedName;

public class CardInfo {
    @SerializedName("cardNo")
    public String cardNo;//卡号
    @SerializedName("id")
    public String cardId;           // 门锁卡id
    @SerializedName("projectId")
    public String projectId;        // 项目id
    @SerializedName("expireTime")
    public Long     expireTime;        // 过期时间
}
