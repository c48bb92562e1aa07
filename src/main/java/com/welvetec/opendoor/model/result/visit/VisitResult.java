/*
 * Adds a visit id and a url to the status reply; only the url has a getter, and the id is read
 * from its public field.
 */
package com.welvetec.opendoor.model.result.visit;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.model.response.BaseResponse;

public class VisitResult extends BaseResponse {
    @SerializedName("visitId")
    public String visitId;   //访客编号
    @SerializedName("url")
    public String url;       //链接

    public String getUrl() {
        return url;
    }
}
