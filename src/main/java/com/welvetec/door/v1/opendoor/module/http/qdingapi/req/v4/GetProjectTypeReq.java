/*
 * Single-field request body. Gson writes projectId under the same JSON key, and the constructor is
 * the only place it is set.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 获取项目类型Req
 */
public class GetProjectTypeReq {

    @SerializedName("projectId")
    public String projectId;   //项目ID

    public GetProjectTypeReq(String projectId) {
        this.projectId = projectId;
    }
}
