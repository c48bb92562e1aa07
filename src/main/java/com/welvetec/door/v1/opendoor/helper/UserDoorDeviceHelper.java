/*
 * Keeps an in-memory cache of a user's door device rows, mirrored in the database through the
 * device info manager, and answers lookups from it. The cache is filled in one of two ways:
 * updateUserDeviceList reloads it wholesale for one user, and addList swaps one user's rows for a
 * given source in both memory and the database. The search, per-field getter and list-building
 * methods match rows by user id, and most of them read the list while holding mLock. Firmware
 * versions are stored separately in shared preferences under a per-MAC key, and those stored
 * values take priority over the cached row's version.
 */
package com.welvetec.door.v1.opendoor.helper;

import android.text.TextUtils;

import com.welvetec.door.v1.opendoor.bean.Contants;
import com.welvetec.door.v1.opendoor.bean.QDevice;
import com.welvetec.door.v1.opendoor.bean.QDoor;
import com.welvetec.door.v1.opendoor.bean.QDoorType;
import com.welvetec.door.v1.opendoor.sp.SharedPreTools;
import com.welvetec.door.v1.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.door.v1.sqldatabase.UserDoorDeviceInfoManager;
import com.welvetec.opendoor.Logdeal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserDoorDeviceHelper {
    private static final String TAG = "UserBluetoothDeviceList";
    /**
     * Cached device rows, read and changed under mLock except in getCount.
     */
    private ArrayList<UserDoorDeviceInfo> devicelist = new ArrayList<>();
    private ArrayList<String> roomidlist = new ArrayList<>();
    private Object mLock = new Object();
    private static final String KEY_VERSION = "kVersion";
    /**
     * Holder class whose static field creates the single helper the first time getInstance is
     * called.
     */
    public static class UserDoorDeviceListInner{
        public static final UserDoorDeviceHelper inner = new UserDoorDeviceHelper();

        private UserDoorDeviceListInner(){}
    }

    public static UserDoorDeviceHelper getInstance(){
        return UserDoorDeviceListInner.inner;
    }

    private UserDoorDeviceHelper(){

    }

    /**
     * For example, MAC "AA:BB" gives the key "kVersion_AA:BB".
     */
    private String getVersionKey(String deviceMac) {
        return KEY_VERSION + "_" + deviceMac;
    }

    /**
     * Replaces one user's rows for one source. It removes matching rows from memory, deletes them
     * from the database, then appends the new list to both. A null userId does nothing, and a null
     * or empty infoList leaves that user and source with no rows.
     */
    public void addList(String userId, String deviceSource, List<UserDoorDeviceInfo> infoList){
        if(userId != null){
            Logdeal.D(TAG, "addList...");
            synchronized (mLock){
                Iterator<UserDoorDeviceInfo> iterator = devicelist.iterator();
                while(iterator.hasNext()){
                    UserDoorDeviceInfo info = iterator.next();
                    if(userId.equals(info.app_user_id)){
                        // Parsed as (no stored source and V2 requested) or same source, so rows
                        // saved without a source are treated as V2 rows.
                        if(info.deviceSource == null && Contants.Source.V2.name().equals(deviceSource)
                                || deviceSource.equals(info.deviceSource)){
                            iterator.remove();
                        }
                    }
                }
                UserDoorDeviceInfoManager.getInstance().deleteUserDoorDeviceInfoByAppUserId(userId, deviceSource);
                if(infoList != null && infoList.size() > 0){
                    devicelist.addAll(infoList);
                    UserDoorDeviceInfoManager.getInstance().batchInsertUserDoorDeviceInfo(infoList);
                }
            }
        }
    }

    public int getCount(String userId){
        int count = devicelist.size();
        // Only the first row's owner is checked, because updateUserDeviceList loads rows for a
        // single user; if that owner is someone else the count is 0.
        if(count > 0 && !devicelist.get(0).app_user_id.equals(userId)) count = 0;
        return count;
    }

    public String getDeviceVersion(String deviceMac){
        return SharedPreTools.getInstance().getString(getVersionKey(deviceMac), "");
    }

    public String getDoorDeviceBluetoothRssi(String userId, String mac){
        UserDoorDeviceInfo info = searchUserDoorDeviceInfo(userId, mac);
        if(info != null){
            return info.bluetooth_rssi;
        }
        return null;
    }

    public String getDoorDeviceDescription(String userId, String mac){
        UserDoorDeviceInfo info = searchUserDoorDeviceInfo(userId, mac);
        if(info != null){
            return info.description;
        }
        return null;
    }

    public String getDoorDeviceTimer(String userId, String mac){
        UserDoorDeviceInfo info = searchUserDoorDeviceInfo(userId, mac);
        if(info != null){
            return info.timer;
        }
        return null;
    }

    public String getDoorDeviceType(String userId, String mac){
        UserDoorDeviceInfo info = searchUserDoorDeviceInfo(userId, mac);
        if(info != null){
            return info.type;
        }
        return null;
    }

    /**
     * Uses the version saved in preferences first; if that is empty it falls back to the cached
     * row's version, and returns null when no row matches.
     */
    public String getDoorDeviceVersion(String userId, String mac){
        String version = getDeviceVersion(mac);
        if(TextUtils.isEmpty(version)){
            UserDoorDeviceInfo info = searchUserDoorDeviceInfo(userId, mac);
            if(info != null){
                version = info.version;
            } else{
                version = null;
            }
        }
        return version;
    }

    public String getDoorDeviceWifiRssi(String userId, String mac){
        UserDoorDeviceInfo info = searchUserDoorDeviceInfo(userId, mac);
        if(info != null){
            return info.wifi_rssi;
        }
        return null;
    }

    /**
     * Builds doors for the user's rows in the given project, or in every project when projectId is
     * "0". A null userId or projectId gives an empty list.
     */
    public List<QDoor> getDoorListByProjectId(String userId, String projectId, int defaultBluetoothRssi, int defaultBluetoothTimeout){
        List<QDoor> result = new ArrayList<>();
        if (userId != null && projectId != null) {
            synchronized (mLock) {
                for (UserDoorDeviceInfo item : devicelist) {
                    if (userId.equals(item.app_user_id)) {
                        if("0".equals(projectId) || projectId.equals(item.outer_project_id)){
                            String br = item.bluetooth_rssi;
                            int bluetooth_rssi = defaultBluetoothRssi;
                            // Only negative digit strings replace the default RSSI: "-70" gives
                            // -70, while "70" or "" keep defaultBluetoothRssi. A number outside
                            // int range throws NumberFormatException.
                            if(br != null && br.matches("-\\d+")) bluetooth_rssi = Integer.valueOf(br);
                            String bt = item.timer;
                            int bluetooth_timeout = defaultBluetoothTimeout;
                            // The timer is parsed only when it is all digits, e.g. "5000";
                            // anything else keeps defaultBluetoothTimeout.
                            if(bt != null && bt.matches("\\d+")) bluetooth_timeout = Integer.valueOf(bt);
                            QDoor door = new QDoor(item.position_str, QDoorType.parse(item.level), new QDevice(item.devicemac, bluetooth_rssi, bluetooth_timeout, item.deviceSource));
                            result.add(door);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Parses the row's '#'-separated floor list into ints, and returns null when no row matches or
     * the field is null or empty.
     */
    public int[] getUserDoorDeviceCtrlFloors(String userId, String mac){
        UserDoorDeviceInfo info = searchUserDoorDeviceInfo(userId, mac);
        if(info != null){
            if(info.floors != null && info.floors.length() > 0){
                String[] temp = info.floors.split("#");
                int[] floors = new int[temp.length];
                for (int k = 0; k < floors.length; k++) {
                    // Parts that are not plain digits stay 0: "3#x#7" gives [3, 0, 7]. Because
                    // split drops trailing empty strings, "3#5#" gives [3, 5].
                    if(temp[k].matches("\\d+")) floors[k] = Integer.valueOf(temp[k]);
                }
                return floors;
            }
        }
        return null;
    }

    /**
     * Rows without a MAC are skipped; RSSI and timeout fall back to the defaults exactly as in
     * getDoorListByProjectId.
     */
    public List<QDevice> getUserDoorDeviceList(String userId, int defaultBluetoothRssi, int defaultBluetoothTimeout){
        List<QDevice> result = new ArrayList<>();
        if(userId != null){
            synchronized (mLock){
                for (UserDoorDeviceInfo item : devicelist) {
                    if(userId.equals(item.app_user_id)){
                        if(item.devicemac != null){
                            String br = item.bluetooth_rssi;
                            int bluetooth_rssi = defaultBluetoothRssi;
                            if(br != null && br.matches("-\\d+")) bluetooth_rssi = Integer.valueOf(br);
                            String bt = item.timer;
                            int bluetooth_timeout = defaultBluetoothTimeout;
                            if(bt != null && bt.matches("\\d+")) bluetooth_timeout = Integer.valueOf(bt);
                            result.add(new QDevice(item.devicemac, bluetooth_rssi, bluetooth_timeout, item.deviceSource));
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the helper's own list rather than a copy, so anything the caller changes is shared.
     */
    public ArrayList<String> getUserRoomIDList(){
        return roomidlist;
    }

    public void saveDeviceVersion(String deviceMac, String version){
        SharedPreTools.getInstance().putString(getVersionKey(deviceMac), version);
    }

    public String searchDoorDeviceMac(String userId, String mac) {
        UserDoorDeviceInfo info = searchUserDoorDeviceInfo(userId, mac);
        if(info != null){
            return info.devicemac;
        }
        return null;
    }

    /**
     * Returns the first matching row in cache order, or null when either argument is null or
     * nothing matches.
     */
    public UserDoorDeviceInfo searchUserDoorDeviceInfo(String userId, String mac){
        if(mac == null || userId == null){
            return null;
        }
        synchronized (mLock){
            for (UserDoorDeviceInfo item : devicelist) {
                // Matches when the given mac contains the stored MAC, so a longer or decorated MAC
                // string still finds its row; a row with a null devicemac is skipped.
                if(userId.equals(item.app_user_id) && item.devicemac != null && mac.contains(item.devicemac)){
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Drops every cached row, including other users' rows, and reloads only this user's rows; the
     * lock keeps readers from seeing a half-filled list.
     */
    public void updateUserDeviceList(String userId){
        if(userId != null){
            synchronized (mLock){
                devicelist.clear();
                devicelist.addAll(UserDoorDeviceInfoManager.getInstance().getUserDoorDeviceInfo(userId));
            }
        }
    }
}
