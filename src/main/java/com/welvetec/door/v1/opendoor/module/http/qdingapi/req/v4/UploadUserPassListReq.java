/*
 * Wraps a list of pass-usage log entries for upload. Gson serializes it under user_pass_list, and
 * the constructor stores the caller's list as is.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserPassLogV4Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *      Remark: 上传用户通票使用记录的Req
 */
public class UploadUserPassListReq {
    @SerializedName("user_pass_list")
    public List<UserPassLogV4Bean> passLogs;

    public UploadUserPassListReq(List<UserPassLogV4Bean> passLogs) {
        this.passLogs = passLogs;
    }
}
