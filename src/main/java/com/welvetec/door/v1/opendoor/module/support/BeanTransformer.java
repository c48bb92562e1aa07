/*
 * Converts between server beans and local database entities: device, card and room lists go from
 * server beans to entities, and stored pass logs go back to upload beans. Every method takes a
 * null input as empty and returns a new list, never null, in the input's order. The V2 device
 * conversion builds a "#"-joined floor string by matching each device against the room list. The
 * V4 conversion stores the device's whole area list as JSON and takes the project id from its
 * first area. Pass logs are split by pass_id: logs with 0 go to V2 beans and logs above 0 go to V4
 * beans, so a list given to both methods yields two sets with no overlap, and a log with a
 * negative pass_id reaches neither.
 */
package com.welvetec.door.v1.opendoor.module.support;

import android.text.TextUtils;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.OpendoorRFCardV2Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserDeviceInfoV2Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserDeviceInfoV4Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserPassLogV2Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserPassLogV4Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserRoomLocationInfoV2Bean;
import com.welvetec.door.v1.sqldatabase.OpendoorRFCard;
import com.welvetec.door.v1.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.door.v1.sqldatabase.UserPassLogV4;
import com.welvetec.door.v1.sqldatabase.UserRoomLocationInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据转换器
 */
public class BeanTransformer {

    /**
     * 将服务器返回的用户门列表转换为数据库实体类
     *
     * @param localId              本地userId
     * @param userId               服务器userId(inner)
     * @param data                 服务器返回数据(V2)
     * @param room_location_v2Data 房间列表数据(V2)
     * @return 数据库实体类列表
     */
    public static List<UserDoorDeviceInfo> transformDeviceInfoV2(String localId,
                                                                 String userId,
                                                                 List<UserDeviceInfoV2Bean> data,
                                                                 List<UserRoomLocationInfoV2Bean> room_location_v2Data) {
        // Null data counts as size 0, so the caller gets an empty list rather than null.
        final int _N = data != null ? data.size() : 0;
        List<UserDoorDeviceInfo> result = new ArrayList<>(_N);
        if (_N > 0) {
            for (UserDeviceInfoV2Bean b : data) {
                StringBuilder unitBuilder = new StringBuilder();
                // Floors are gathered only for a device with a positive floor_num and a non-empty
                // room list; otherwise the unit string stays "".
                if(b.floor_num > 0 && room_location_v2Data != null && !room_location_v2Data.isEmpty()) {
                    for(UserRoomLocationInfoV2Bean item : room_location_v2Data){
                        // A room adds its floor when b.isPositionContainsRoom(item) is true and
                        // the floor is non-negative. For example, matching rooms on floors 3, 5
                        // and 3 build "3#5#3#", and duplicates are kept.
                        if(b.isPositionContainsRoom(item) && item.floor >= 0) {
                            unitBuilder.append(item.floor).append("#");
                        }
                    }
                    // Drops the trailing "#" ("3#5#3#" becomes "3#5#3"); the length guard covers
                    // the case where no room matched and the builder is empty.
                    if(unitBuilder.length() > 0)
                        unitBuilder.deleteCharAt(unitBuilder.length() - 1);
                }
                // The joined floor string is the last constructor argument, after floor_num.
                UserDoorDeviceInfo item = new UserDoorDeviceInfo(
                        localId,
                        userId,
                        b.province,
                        b.city,
                        b.project,
                        b.deviceMac,
                        b.open_time,
                        b.wifi_rssi,
                        b.bluetooth_rssi,
                        b.version,
                        b.position_str,
                        b.gate_name,
                        b.outer_project_id,
                        b.level,
                        b.floor_num,
                        unitBuilder.toString());
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 将V4接口返回的用户门列表转换为数据库实体列
     *
     * @param localId 本地userId
     * @param userId  服务器返回的userId(inner)
     * @param data    用户门列表数据
     * @return 数据库实体列表
     */
    public static List<UserDoorDeviceInfo> transformDeviceInfoV4(String localId,
                                                                 String userId,
                                                                 List<UserDeviceInfoV4Bean> data) {
        final int _N = data != null ? data.size() : 0;
        List<UserDoorDeviceInfo> result = new ArrayList<>(_N);
        if (_N > 0) {
            // One Gson instance serves every item in this call.
            Gson parser = new Gson();
            for (UserDeviceInfoV4Bean b : data) {
                // Gson writes a null area_list as the text "null" and an empty list as "[]", so
                // the stored value is never a Java null.
                String area_json_array = parser.toJson(b.area_list);
                // Only the first area supplies the outer project id; with a null or empty list
                // that argument is null.
                UserDeviceInfoV4Bean.AreaInfo area_first = (b.area_list != null && !b.area_list.isEmpty())
                        ? b.area_list.get(0) : null;
                // This goes through a different, 18-argument constructor from the V2 path: the
                // project name is passed as "", and the last two arguments are fixed to 0 and
                // null.
                UserDoorDeviceInfo item = new UserDoorDeviceInfo(
                        localId,
                        userId,
                        b.province_name,
                        b.city_name,
                        "",
                        b.mac,
                        b.open_time,
                        b.wifi_rssi,
                        b.bluetooth_rssi,
                        b.firmware_version,
                        b.position_str,
                        b.gate_name,
                        area_first != null ? area_first.base_project_id : null,
                        b.level,
                        area_json_array,
                        b.permission_type, 0, null);
                result.add(item);
            }
        }
        return result;
    }

    /**
     * 将服务器返回的开门卡列表转换为数据库实体类
     *
     * @param localId 本地userId
     * @param data    服务器返回的开门卡列表
     * @return 数据库实体列表
     */
    public static List<OpendoorRFCard> transformOpendoorRFCardV2(String localId, OpendoorRFCard.State state, List<OpendoorRFCardV2Bean> data) {
        final int _N = data != null ? data.size() : 0;
        List<OpendoorRFCard> result = new ArrayList<>(_N);
        if (_N > 0) {
            for (OpendoorRFCardV2Bean b : data) {
                // Every card gets the same caller-supplied state and localId; only card_no and
                // card_timestamp come from the bean.
                result.add(new OpendoorRFCard(localId, b.card_no, state, b.card_timestamp));
            }
        }
        return result;
    }

    /**
     * 将服务器返回的用户房间列表转换为数据库实体类
     *
     * @param localId 本地userId
     * @param data    服务器返回的房间列表数据
     * @return 数据库实体列表
     */
    public static List<UserRoomLocationInfo> transformRoomLocationInfoV2(String localId,
                                                                         List<UserRoomLocationInfoV2Bean> data) {
        final int _N = data != null ? data.size() : 0;
        List<UserRoomLocationInfo> result = new ArrayList<>(_N);
        if (_N > 0) {
            for (UserRoomLocationInfoV2Bean b : data) {
                UserRoomLocationInfo item = new UserRoomLocationInfo(
                        localId,
                        b.province,
                        b.city,
                        b.project,
                        b.outer_project_id,
                        b.group,
                        b.outer_group_id,
                        b.build,
                        b.outer_build_id,
                        b.unit,
                        b.floor,
                        b.project_group_build_unit_id,
                        b.password_num);
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Goes the other way, from stored pass-log entities to V2 upload beans.
     */
    public static List<UserPassLogV2Bean> transformUserPassLogV2(List<UserPassLogV4> data){
        final int _N = data != null ? data.size() : 0;
        List<UserPassLogV2Bean> result = new ArrayList<>(_N);
        if (_N > 0) {
            for (UserPassLogV4 b : data) {
                // Only logs with pass_id exactly 0 are kept; the rest are left for
                // transformUserPassLogV4 or, if negative, dropped.
                if(b.getPass_id() == 0)
                    result.add(new UserPassLogV2Bean(
                            b.id,
                            b.app_user_id,
                            b.room_id,
                            b.server_id,
                            b.device_mac,
                            b.create_time,
                            b.pass_method,
                            b.pass_result_code));
            }
        }
        return result;
    }

    public static List<UserPassLogV4Bean> transformUserPassLogV4(List<UserPassLogV4> data){
        final int _N = data != null ? data.size() : 0;
        List<UserPassLogV4Bean> result = new ArrayList<>(_N);
        if (_N > 0) {
            for (UserPassLogV4 b : data) {
                // Only logs with a positive pass_id are kept. TextUtils.isEmpty treats both null
                // and "" as empty, and in that case pass_mode is sent as "100".
                if(b.getPass_id() > 0)
                    result.add(new UserPassLogV4Bean(
                            b.id,
                            b.inner_app_user_id,
                            b.device_mac,
                            b.pass_id,
                            b.auto_switch,
                            b.pass_method,
                            TextUtils.isEmpty(b.pass_mode) ? "100" : b.pass_mode,
                            b.pass_result_code,
                            b.app_version,
                            b.device_model,
                            b.platform,
                            b.platform_version,
                            b.create_time));
            }
        }
        return result;
    }
}
