/*
 * Response carrying the project type as a boxed Integer under the key project. The value is null,
 * not 0, when the key is missing.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 返回项目类型
 */
@SuppressWarnings("ALL")
public class GetProjectTypeResp extends BaseData{
    @SerializedName("project") private Integer project;

    public Integer getProject() {
        return project;
    }

    public void setProject(Integer project) {
        this.project = project;
    }
}
