/*
 * Holds one row of the user room location table as public fields plus getters, one object per room
 * location of an app user. The manager fills it by writing the fields directly after the
 * no-argument constructor, and reads it back through the getters when storing it again.
 */
package com.welvetec.door.v1.sqldatabase;

/**
 * 用户房间的位置信息的数据库对应的类。
 */
public class UserRoomLocationInfo {
    /**
     * Boxed so it can stay null. The full constructor never sets it, so only objects read back
     * from the table carry the AUTOINCREMENT key, and inserts through the manager do not write it.
     */
    public Long id;
    public String app_user_id;

    public String province;

    public String city;

    public String project;
    public String outer_project_id;
    /**
     * Stored in the column named _group, not group.
     */
    public String group;
    public String outer_group_id;
    public String build;
    public String outer_build_id;
    public String unit;
    public int floor;
    public long project_group_build_unit_id;
    public int password_num;

    //region constructor
    public UserRoomLocationInfo(){}
    /**
     * Sets every field except id, which stays null.
     */
    public UserRoomLocationInfo(String app_user_id, String province, String city, String project, String outer_project_id,
                                String group, String outer_group_id, String build, String outer_build_id,
                                String unit, int floor, long project_group_build_unit_id, int password_num) {
        this.app_user_id = app_user_id;
        this.province = province;
        this.city = city;
        this.project = project;
        this.outer_project_id = outer_project_id;
        this.group = group;
        this.outer_group_id = outer_group_id;
        this.build = build;
        this.outer_build_id = outer_build_id;
        this.unit = unit;
        this.floor = floor;
        this.project_group_build_unit_id = project_group_build_unit_id;
        this.password_num = password_num;
    }
    //endregion

//region getter

    public Long getId() {
        return id;
    }

    public String getApp_user_id() {
        return app_user_id;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getProject() {
        return project;
    }

    public String getOuter_project_id() {
        return outer_project_id;
    }

    public String getGroup() {
        return group;
    }

    public String getOuter_group_id() {
        return outer_group_id;
    }

    public String getBuild() {
        return build;
    }

    public String getOuter_build_id() {
        return outer_build_id;
    }

    public String getUnit() {
        return unit;
    }

    public int getFloor() {
        return floor;
    }

    public long getProject_group_build_unit_id() {
        return project_group_build_unit_id;
    }

    public int getPassword_num() {
        return password_num;
    }

    //endregion
}
