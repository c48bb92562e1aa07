/*
 * Response listing the user's door devices and room location entries, read from door_list and
 * room_info. It also carries the inherited status.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v2;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserDeviceInfoV2Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserRoomLocationInfoV2Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 *      Remark: 获取用户开门设备Resp
 */
public class UserDoorDeviceResp extends BaseData {
    @SerializedName("door_list")  private List<UserDeviceInfoV2Bean> doorList;
    /**
     * The JSON key is room_info, but the field and its accessors use the name roomList.
     */
    @SerializedName("room_info")  private List<UserRoomLocationInfoV2Bean> roomList;

    /**
     * Either list is null when its key is absent. Iterating the list without a null check throws
     * on such a response.
     */
    public List<UserDeviceInfoV2Bean> getDoorList() {
        return doorList;
    }

    public List<UserRoomLocationInfoV2Bean> getRoomList() {
        return roomList;
    }

    public void setDoorList(List<UserDeviceInfoV2Bean> doorList) {
        this.doorList = doorList;
    }

    public void setRoomList(List<UserRoomLocationInfoV2Bean> roomList) {
        this.roomList = roomList;
    }
}
