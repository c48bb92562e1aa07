/*
 * Response returning the visitor link from visit_url plus the status. GetVisitorInfoResp extends
 * it and inherits the url field.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

import com.google.gson.annotations.SerializedName;

/**
 *      Remark: 获取访客链接
 */
@SuppressWarnings("ALL")
public class GetVisitorLinkUrlResp extends BaseData {
    @SerializedName("visit_url") public String url;//链接
    public String getUrl() {
        return url;
    }
}
