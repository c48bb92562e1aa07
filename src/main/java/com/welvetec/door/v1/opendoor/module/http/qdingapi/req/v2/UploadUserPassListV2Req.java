/*
 * Request body that uploads UserPassLogV2Bean records under user_pass_list; it keeps the caller's
 * list by reference, so entries added before serialization are sent.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserPassLogV2Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadUserPassListV2Req {

    public UploadUserPassListV2Req(List<UserPassLogV2Bean> passLogs) {
        this.passLogs = passLogs;
    }


    @SerializedName("user_pass_list")
    public List<UserPassLogV2Bean> passLogs;
}
