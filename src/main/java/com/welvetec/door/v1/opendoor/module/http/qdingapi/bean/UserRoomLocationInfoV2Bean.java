/*
 * Room location whose project, group, build and unit strings are what the V2 device position tree
 * compares with equals to decide coverage. Province, city, floor, password_num and the id fields
 * take no part in that check.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.bean;

import com.google.gson.annotations.SerializedName;

public class UserRoomLocationInfoV2Bean {
    @SerializedName("province")
    public String province;

    @SerializedName("city")
    public String city;

    @SerializedName("project")
    public String project;

    @SerializedName("group")
    public String group;

    @SerializedName("build")
    public String build;

    @SerializedName("unit")
    public String unit;

    @SerializedName("floor")
    public int floor;

    @SerializedName("password_num")
    public int password_num;

    @SerializedName("project_group_build_unit_id")
    public long project_group_build_unit_id;

    @SerializedName("outer_project_id")
    public String outer_project_id;

    @SerializedName("outer_group_id")
    public String outer_group_id;

    @SerializedName("outer_build_id")
    public String outer_build_id;

}
