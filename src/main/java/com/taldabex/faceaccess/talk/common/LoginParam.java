/*
 * Holds the account and member identifiers for a login, an optional push payload, and a counter
 * that only increaseLoginCount changes.
 */
package com.taldabex.faceaccess.talk.common;

public class LoginParam {

    public String accountId;
    public String memberId;
    private String pushContent;

    /**
     * Starts at zero and grows by one per increaseLoginCount call; nothing here resets it.
     */
    private int loginCount;

    /**
     * The two-argument form leaves pushContent null, so getPushContent returns null.
     */
    public LoginParam(String accountId, String memberId){
        this(accountId, memberId, null);
    }

    public LoginParam(String accountId, String memberId, String pushContent) {
        this.accountId = accountId;
        this.memberId = memberId;
        this.pushContent = pushContent;
    }

    public int getLoginCount() {
        return loginCount;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void increaseLoginCount() {
        this.loginCount += 1;
    }

    @Override
    public String toString() {
        return "LoginParam{" +
                "accountId='" + accountId + '\'' +
                ", memberId='" + memberId + '\'' +
                ", pushContent=" + pushContent +
                '}';
    }
}
