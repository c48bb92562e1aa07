/*
 * Extends the status reply with a password and its id.
 */
package com.welvetec.opendoor.model.result.password;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.model.response.BaseResponse;

public class PasswordResult extends BaseResponse {
    @SerializedName("password")
    public String password;   // 密码

    @SerializedName("passwordId")
    public String passwordId; // 密码编号

    /**
     * Only the password has a getter; passwordId is read through its public field.
     */
    public String getPassword() {
        return password;
    }
}
