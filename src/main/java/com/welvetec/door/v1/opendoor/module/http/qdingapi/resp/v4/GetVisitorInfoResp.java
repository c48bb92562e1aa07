/*
 * Visitor information response that extends the visitor link response. It inherits the visit URL
 * and status, and adds a password and a boxed project type.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 获取访客信息
 */
@SuppressWarnings("ALL")
public class GetVisitorInfoResp extends GetVisitorLinkUrlResp{
    @SerializedName("password") public String password;//密码

    @SerializedName("project_type") public Integer projectType;//项目类型

    public String getPassword() {
        return password;
    }

    public Integer getProjectType() {
        return projectType;
    }
}
