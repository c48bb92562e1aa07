package com.taldabex.faceaccess.talk.http.request;

/**
 * describe: 获取融云token (body of v1/api/sdk/rongcloud/getTokenUCache)
 */
public class GetRongCloudTokenResq {

    /**
     * 账号ID
     */
    private String accountId;

    /**
     * 成员ID ("PUSH" when the login comes from a push)
     */
    private String memberId;

    /**
     * 用户名称
     */
    private String name;

    /**
     * The values are fixed here, since the class has no setters.
     */
    public GetRongCloudTokenResq(String accountId, String memberId, String name) {
        this.accountId = accountId;
        this.memberId = memberId;
        this.name = name;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }
}
