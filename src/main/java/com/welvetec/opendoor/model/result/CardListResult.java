/*
 * Adds to BaseResponse a list of device entries read from the "list" key; getList returns that
 * stored list, or null if the key was absent.
 */
package com.welvetec.opendoor.model.result;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.net.http.model.entity.DeviceInfo;
import com.welvetec.opendoor.model.response.BaseResponse;

import java.util.List;

public class CardListResult extends BaseResponse {
    @SerializedName("list")
    public List<DeviceInfo> list;

    public List<DeviceInfo> getList() {
        return list;
    }
}
