/*
 * Gson-mapped door device with a nested position tree of projects, groups, builds and units, used
 * to decide whether a room lies in the device's coverage. isPositionContainsRoom passes the
 * device's own level down as the target depth. Each tier compares its name with the room's
 * matching field, returns true once the target level is reached, and otherwise descends into its
 * children. One matching branch is enough. Names are compared with equals on the tree's side, so
 * each tier visited on the way needs a non-null name.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDeviceInfoV2Bean {
    @SerializedName("mac")
    public String deviceMac;

    @SerializedName("gate_name")
    public String gate_name;

    @SerializedName("version")
    public String version;

    @SerializedName("position_str")
    public String position_str;

    @SerializedName("bluetooth_rssi")
    public String bluetooth_rssi;

    @SerializedName("wifi_rssi")
    public String wifi_rssi;

    /**
     * Used as the target depth for room matching, using the level codes listed above IContainer.
     */
    @SerializedName("level")
    public int level;

    @SerializedName("floor_num")
    public int floor_num;

    @SerializedName("position")
    public DevicePosition position;

    @SerializedName("city")
    public String city;

    @SerializedName("province")
    public String province;

    @SerializedName("project")
    public String project;

    @SerializedName("open_time")
    public String open_time;

    @SerializedName("outer_project_id")
    public String outer_project_id;

    // Levels: 2 project, 3 group, 4 build, 5 unit
    public interface IContainer<T> {
        /**
         * Returns true when the bean matches this node and every node above it on the path,
         * stopping as soon as t_level is reached so that deeper tiers are never consulted.
         */
        boolean contains(int t_level, T t);
    }

    public class DevicePosition implements IContainer<UserRoomLocationInfoV2Bean> {
        @SerializedName("level")
        public int level;

        @SerializedName("project_list")
        public List<Project> projectList;

        @SerializedName("city")
        public String city;

        @SerializedName("province")
        public String province;

        /**
         * Checks no name of its own, so province and city here play no part; it succeeds if any
         * project matches, and a null or empty list gives false.
         */
        @Override
        public boolean contains(int t_level, UserRoomLocationInfoV2Bean bean) {
            if (projectList != null && !projectList.isEmpty()) {
                for (Project project : projectList) {
                    if (project.contains(t_level, bean)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public class Project implements IContainer<UserRoomLocationInfoV2Bean> {
        @SerializedName("group_list")
        public List<Group> groupList;

        @SerializedName("outer_project_id")
        public String outer_project_id;

        @SerializedName("project")
        public String project;

        @Override
        public boolean contains(int t_level, UserRoomLocationInfoV2Bean bean) {
            // A room whose project is null never matches, because equals against null returns
            // false.
            if (!project.equals(bean.project)) {
                return false;
            }
            // At level 2 a room whose project name matches is covered, whatever its group, build
            // or unit.
            if (t_level == 2) {
                return true;
            }
            if (groupList != null && !groupList.isEmpty()) {
                for (Group group : groupList) {
                    if (group.contains(t_level, bean)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public class Group implements IContainer<UserRoomLocationInfoV2Bean> {
        @SerializedName("build_list")
        public List<Build> buildList;

        @SerializedName("group")
        public String group;

        @SerializedName("outer_group_id")
        public String outer_group_id;

        @Override
        public boolean contains(int t_level, UserRoomLocationInfoV2Bean bean) {
            // Reached only after the enclosing project matched, so the room's project and group
            // both match here.
            if (!group.equals(bean.group)) {
                return false;
            }
            // At level 3 the match stops here, and the builds below are never examined.
            if (t_level == 3) {
                return true;
            }
            if (buildList != null && !buildList.isEmpty()) {
                for (Build build : buildList) {
                    if (build.contains(t_level, bean)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public class Build implements IContainer<UserRoomLocationInfoV2Bean> {
        @SerializedName("build")
        public String build;

        @SerializedName("outer_build_id")
        public String outer_build_id;

        @SerializedName("unit_dict_list")
        public List<Unit> unitList;

        @Override
        public boolean contains(int t_level, UserRoomLocationInfoV2Bean bean) {
            // By now project and group have matched on this path, so only the build name remains
            // to compare at this tier.
            if (!build.equals(bean.build)) {
                return false;
            }
            // At level 4 this ends the search; for example, a device at level 4 covers every unit
            // of a matching build.
            if (t_level == 4) {
                return true;
            }
            if (unitList != null && !unitList.isEmpty()) {
                for (Unit unit : unitList) {
                    if (unit.contains(t_level, bean)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public class Unit implements IContainer<UserRoomLocationInfoV2Bean> {
        @SerializedName("project_group_build_unit_id")
        public long unit_id;

        @SerializedName("password_num")
        public int password_num;

        @SerializedName("unit")
        public String unit;

        @Override
        public boolean contains(int t_level, UserRoomLocationInfoV2Bean bean) {
            // Only level 5 can match here, so a level outside 2 to 5 never matches at any tier and
            // every room is rejected. At level 5, project, group, build and unit must all equal
            // the room's values.
            return t_level == 5 && unit.equals(bean.unit);
        }
    }

    /**
     * Returns false when no position was delivered; otherwise it matches with the device's own
     * level as the depth.
     */
    public boolean isPositionContainsRoom(UserRoomLocationInfoV2Bean bean) {
        if (position != null) {
            return position.contains(this.level, bean);
        }
        return false;
    }
}
