/*
 * Plain data holder for a door device with snake_case public fields. Unlike the V2 bean it lists
 * its coverage as flat AreaInfo entries, each naming project, group, build and unit with base ids,
 * instead of a nested tree.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.bean;

import java.util.List;

public class UserDeviceInfoV4Bean {
    public String mac;

    public String status;

    public String province_code;

    public String province_name;

    public String city_name;

    public String gate_name;

    public String permission_type;

    public String iot_card_no;

    public String firmware_version;

    public String position_str;

    public String bluetooth_rssi;

    public String wifi_rssi;

    public int level;

    public int floor_num;

    public List<AreaInfo> area_list;

    public String open_time;

    public String outer_project_id;

    /**
     * 延迟时间
     */
    public int delay_time;

    public String direction;

    /**
     * One area down to unit level, given both by display name and by base id, so a lookup can use
     * either form.
     */
    public static class AreaInfo {
        /**
         * 项目
         */
        public String project_name;

        /**
         * 期
         */
        public String group_name;

        /**
         * 楼
         */
        public String build_name;

        /**
         * 单元
         */
        public String unit_name;

        public String base_project_id;

        public String base_group_id;

        public String base_build_id;

        public String base_unit_id;
    }
}
