/*
 * Response holding the list of access devices a user can open, read from brake_machine_list, along
 * with the inherited result status.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserDeviceInfoV4Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class GetUserOpenDoorListResq extends BaseData {
    /**
     * Null when the key is absent. Iterating it unchecked throws on a response that lacks this
     * key.
     */
    @SerializedName("brake_machine_list") private List<UserDeviceInfoV4Bean> brake_machine_list;//门禁设备列表

     public List<UserDeviceInfoV4Bean> getBrake_machine_list() {
        return brake_machine_list;
    }

    public void setBrake_machine_list(List<UserDeviceInfoV4Bean> brake_machine_list) {
        this.brake_machine_list = brake_machine_list;
    }
}
