/*
 * Carries one door device record for a user: location strings, device MAC, signal and version
 * text, permission data and floor data. It holds these in public fields with getters and setters
 * and passes the record between Android components as a Parcelable. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so adding or reordering a field means
 * changing both in step. CREATOR rebuilds instances through that constructor. Both value
 * constructors leave id, roomid, ssid and type null.
 */
package com.welvetec.door.v1.sqldatabase;

import android.os.Parcel;
import android.os.Parcelable;

public class UserDoorDeviceInfo implements Parcelable {
    /**
     * Every field except level and floor_num is kept as the text given, including the RSSI and
     * timer values; nothing here parses them.
     */
    public String id;
    public String province;
    public String city;
    public String project;
    public String roomid;
    public String devicemac;
    public String description;
    public String ssid;
    public String type;
    public String timer;
    public String wifi_rssi;
    public String bluetooth_rssi;
    public String version;
    public String app_user_id;
    public String deviceSource;
    public String area_list;
    public String position_str;
    public String permission_type;
    public String outer_project_id;
    /**
     * The ints default to 0 when unset, matching the "default 0" columns in
     * UserDoorDeviceInfoColumns.
     */
    public int level;
    public int floor_num;
    public String floors;

    /**
     * Leaves every string null and both ints 0, so all fields are filled through setters or direct
     * assignment.
     */
    public UserDoorDeviceInfo(){
    }

    /**
     * The parameter order differs from the field order: appUserId and deviceSource come first, and
     * area list and permission type are not taken.
     */
    public UserDoorDeviceInfo(String appUserId, String deviceSource, String province, String city, String project,
                              String devicemac, String timer, String wifiRssi, String bluetoothRssi, String version,
                              String positionStr, String description, String outerProjectId, int level, int floorNum, String floors){
        this.app_user_id = appUserId;
        this.deviceSource = deviceSource;
        this.province = province;
        this.city = city;
        this.project = project;
        this.devicemac = devicemac;
        this.timer = timer;
        this.wifi_rssi = wifiRssi;
        this.bluetooth_rssi = bluetoothRssi;
        this.version = version;
        this.position_str = positionStr;
        this.description = description;
        this.outer_project_id = outerProjectId;
        this.level = level;
        this.floor_num = floorNum;
        this.floors = floors;
    }

    /**
     * Delegates to the shorter constructor, then adds areaList and permissionType. In the
     * parameter list these two sit between level and floorNum.
     */
    public UserDoorDeviceInfo(String appUserId, String deviceSource, String province, String city, String project,
                              String devicemac, String timer, String wifiRssi, String bluetoothRssi, String version,
                              String positionStr, String description, String outerProjectId, int level, String areaList,
                              String permissionType, int floorNum, String floors){
        this(appUserId, deviceSource, province, city, project, devicemac, timer, wifiRssi, bluetoothRssi, version,
                positionStr, description, outerProjectId, level, floorNum, floors);
        this.area_list = areaList;
        this.permission_type = permissionType;
    }

    /**
     * Reads 19 strings, then level and floor_num as ints, then floors. This must stay in lockstep
     * with writeToParcel, or every later field is read from the wrong slot.
     */
    public UserDoorDeviceInfo(Parcel p){
        this.id = p.readString();
        this.province = p.readString();
        this.city = p.readString();
        this.project = p.readString();
        this.roomid = p.readString();
        this.devicemac = p.readString();
        this.description = p.readString();
        this.ssid = p.readString();
        this.type = p.readString();
        this.timer = p.readString();
        this.wifi_rssi = p.readString();
        this.bluetooth_rssi = p.readString();
        this.version = p.readString();
        this.app_user_id = p.readString();
        this.deviceSource = p.readString();
        this.area_list = p.readString();
        this.position_str = p.readString();
        this.permission_type = p.readString();
        this.outer_project_id = p.readString();
        this.level = p.readInt();
        this.floor_num = p.readInt();
        this.floors = p.readString();
    }

    /**
     * Lists fields up to level, quoting its value, and leaves out floor_num and floors.
     */
    @Override
    public String toString() {
        return "UserDoorDeviceInfo{" +
                "id='" + this.id + '\'' +
                ", province='" + this.province + '\'' +
                ", city='" + this.city + '\'' +
                ", project='" + this.project + '\'' +
                ", roomid='" + this.roomid + '\'' +
                ", devicemac='" + this.devicemac + '\'' +
                ", description='" + this.description + '\'' +
                ", ssid='" + this.ssid + '\'' +
                ", type='" + this.type + '\'' +
                ", timer='" + this.timer + '\'' +
                ", wifi_rssi='" + this.wifi_rssi + '\'' +
                ", bluetooth_rssi='" + this.bluetooth_rssi + '\'' +
                ", version='" + this.version + '\'' +
                ", app_user_id='" + this.app_user_id + '\'' +
                ", deviceSource='" + this.deviceSource + '\'' +
                ", area_list='" + this.area_list + '\'' +
                ", position_str='" + this.position_str + '\'' +
                ", permission_type='" + this.permission_type + '\'' +
                ", outer_project_id='" + this.outer_project_id + '\'' +
                ", level='" + this.level + '\'' +
                '}';
    }

    /**
     * Required by Parcelable so the framework can rebuild instances and arrays of them from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserDoorDeviceInfo> CREATOR = new Parcelable.Creator<UserDoorDeviceInfo>() {
        public UserDoorDeviceInfo createFromParcel(Parcel in) {
            return new UserDoorDeviceInfo(in);
        }

        public UserDoorDeviceInfo[] newArray(int size) {
            return new UserDoorDeviceInfo[size];
        }
    };

    /**
     * Returns 0 because the record holds only strings and ints, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Nulls written by writeString come back as null from
     * readString.
     */
    @Override
    public void writeToParcel(Parcel p, int i) {
        p.writeString(this.id);
        p.writeString(this.province);
        p.writeString(this.city);
        p.writeString(this.project);
        p.writeString(this.roomid);
        p.writeString(this.devicemac);
        p.writeString(this.description);
        p.writeString(this.ssid);
        p.writeString(this.type);
        p.writeString(this.timer);
        p.writeString(this.wifi_rssi);
        p.writeString(this.bluetooth_rssi);
        p.writeString(this.version);
        p.writeString(this.app_user_id);
        p.writeString(this.deviceSource);
        p.writeString(this.area_list);
        p.writeString(this.position_str);
        p.writeString(this.permission_type);
        p.writeString(this.outer_project_id);
        p.writeInt(this.level);
        p.writeInt(this.floor_num);
        p.writeString(this.floors);
    }

    /**
     * Setters exist for only part of the fields. outer_project_id, level, floor_num and floors can
     * change only through the constructors or direct field access.
     */
    public String getApp_user_id() {
		return app_user_id;
	}

	public void setApp_user_id(String app_user_id) {
		this.app_user_id = app_user_id;
	}

	public String getDeviceSource() {
		return deviceSource;
	}

	public void setDeviceSource(String deviceSource) {
		this.deviceSource = deviceSource;
	}

	public String getID() {
		return id;
	}

    public String getRoomID(){
        return roomid;
    }

    public String getProvince(){
        return province;
    }

    public String getCity(){
        return city;
    }

    public String getProject(){
        return project;
    }

    public String getDeviceMAC(){
        return devicemac;
    }

    public String getTimer(){
        return timer;
    }

    public String getSSID(){
        return ssid;
    }

    public String getType(){
        return type;
    }

    public String getWifiRssi(){
        return wifi_rssi;
    }

    public String getBluetoothRssi(){
        return bluetooth_rssi;
    }

    public String getVersion(){
        return version;
    }

    public String getDescription(){
        return description;
    }

    public String getPosition_str() {
        return position_str;
    }

    public String getArea_list() {
        return area_list;
    }

    public String getPermission_type() {
        return permission_type;
    }

    public String getOuter_project_id() {
        return outer_project_id;
    }

    public int getLevel() {
        return level;
    }

    public int getFloor_num(){
        return floor_num;
    }

    public String getFloors() {
        return floors;
    }

    public void setID(String id){
        this.id = id;
    }

	public void setRoomID(String roomID){
		this.roomid = roomID;
	}

	public void setProvince(String province){
		this.province = province;
	}

	public void setCity(String city){
		this.city = city;
	}

	public void setProject(String project){
		this.project = project;
	}

	public void setDeviceMAC(String deviceMAC){
        this.devicemac = deviceMAC;
    }

    public void setTimer(String timer){
        this.timer = timer;
    }

    public void setSSID(String SSID){
        this.ssid = SSID;
    }

    public void setType(String type){
        this.type = type;
    }

    public void setWifiRssi(String wifi_rssi){
        this.wifi_rssi = wifi_rssi;
    }

    public void setBluetoothRssi(String bluetooth_rssi){
        this.bluetooth_rssi = bluetooth_rssi;
    }

    public void setVersion(String version){
        this.version = version;
    }

    public void setDescription(String description){
        this.description = description;
    }

    public void setPosition_str(String position_str) {
        this.position_str = position_str;
    }

    public void setArea_list(String area_list) {
        this.area_list = area_list;
    }

    public void setPermission_type(String permission_type) {
        this.permission_type = permission_type;
    }

}
