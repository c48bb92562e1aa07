/*
 * Pair of person and tenant ids that identifies the logged-in user. UserManager stores it as JSON
 * through Gson, and equals and hashCode let it detect a login that has not changed.
 */
package com.welvetec.opendoor;

import com.welvetec.opendoor.util.EqualityUtils;

import com.google.gson.annotations.SerializedName;

/**
 * 获取登录用户信息
 *
 */
public class UserInfo2 {

    /**
     * Serialized under the short key a, and tenantId under b, so saved JSON can only be read back
     * while these keys stay the same.
     */
    @SerializedName("a")
    private String personId;

    @SerializedName("b")
    private String tenantId;

    public UserInfo2() {}

    public String getPersonId() {
        return personId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public UserInfo2(UserInfo2 userInfo) {
        this(userInfo.personId, userInfo.tenantId);
    }

    public UserInfo2(String userId, String custUserId) {
        this.personId = userId;
        this.tenantId = custUserId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (null != o && UserInfo2.class == o.getClass()) {
            UserInfo2 userInfo = (UserInfo2) o;
            return EqualityUtils.equal(personId, userInfo.personId)
                    && EqualityUtils.equal(tenantId, userInfo.tenantId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return EqualityUtils.hashOf(personId, tenantId);
    }
}
