/*
 * Process-wide cache of door device records, backed by UserDoorDeviceInfoManager2 storage. reload
 * and save replace the cached list, and find, device, door, id and code lookups read it. Every
 * access to the list goes through lock. Reads filter by person and tenant, and by serial or
 * project where given. They build QDevice and QDoor objects, taking the RSSI from the stored text
 * with a caller-supplied fallback.
 */
package com.welvetec.opendoor.helper;

import app.door.data.DoorDeviceInfo;
import app.door.data.UserDoorDeviceInfoManager2;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.DeviceCode;
import com.welvetec.opendoor.bean.QDevice;
import com.welvetec.opendoor.bean.QDoor;
import com.welvetec.opendoor.bean.QDoorType;

import java.util.ArrayList;
import java.util.List;

public class UserDoorDeviceHelper2 {

    /**
     * The nested Holder class creates the single instance when Holder.instance is first read.
     */
    public static UserDoorDeviceHelper2 getInstance(){
        return Holder.instance;
    }

    public static class Holder {
        public static final UserDoorDeviceHelper2 instance = new UserDoorDeviceHelper2();
    }

    /**
     * Holds only the rows from the last reload or non-empty save, so entries of any other person
     * or tenant are gone after either call.
     */
    private ArrayList<DoorDeviceInfo> devices = new ArrayList<>();
    private final Object lock = new Object();

    private UserDoorDeviceHelper2() {

    }

    /**
     * A null key leaves the cache untouched. Otherwise the cache is cleared and refilled from
     * storage, so it holds only this person's and tenant's rows.
     */
    public void reload(String personId, String tenantId){
        if(personId != null && tenantId != null){
            synchronized (lock) {
                devices.clear();
                List<DoorDeviceInfo> doorDeviceInfoList = UserDoorDeviceInfoManager2.getInstance().getDeviceInfos(personId, tenantId);
                devices.addAll(doorDeviceInfoList);
            }
        }
    }

    /**
     * Returns the first cached entry matching all three keys. Returns null if any key is null or
     * nothing matches.
     */
    public DoorDeviceInfo findDevice(String personId, String tenantId, String deviceSn){
        DoorDeviceInfo targetInfo = null;
        if(deviceSn == null || personId == null || tenantId == null)
            return null;
        synchronized (lock) {
            for (DoorDeviceInfo device : devices) {
                if (personId.equals(device.personId) && tenantId.equals(device.tenantId) && deviceSn.equals(device.deviceSn)) {
                    targetInfo = device;
                    break;
                }
            }
        }
        return targetInfo;
    }

    /**
     * Stored rows for this person and tenant are always removed. Only a non-empty list replaces
     * the cache and is written back. A null or empty list therefore deletes stored rows but leaves
     * the cache unchanged.
     */
    public void save(String personId, String tenantId, List<DoorDeviceInfo> lists) {
        Logdeal.D("UserDoorDeviceHelper", "addList---mDeviceList = " + devices + ", lists =" + lists);
        synchronized (lock) {
            UserDoorDeviceInfoManager2.getInstance().removeByPersonAndTenant(personId, tenantId);
            if (lists != null && lists.size() > 0) {
                devices.clear();
                devices.addAll(lists);
                UserDoorDeviceInfoManager2.getInstance().saveDeviceInfos(lists);
            }
        }
    }

    public List<QDevice> getDevices(String personId, String tenantId, int lowRssi, int rssidif){
        List<QDevice> result = new ArrayList<>();

        if(personId == null || tenantId == null) return result;

        synchronized (lock) {
            for (DoorDeviceInfo device : devices) {
                if (personId.equals(device.personId) && tenantId.equals(device.tenantId) && device.deviceSn != null) {
                    String signalStr = device.bluetoothRssi;
                    // Only text that is a minus sign followed by digits counts, e.g. "-67" gives
                    // -67; null, "67" or "-" fall back to lowRssi.
                    int signalInt = signalStr != null && signalStr.matches("-\\d+") ?  Integer.parseInt(signalStr): lowRssi;
                    QDevice qDevice = new QDevice(device.projectId, device.deviceSn, signalInt, rssidif, DeviceCode.parse(device.deviceCode));
                    result.add(qDevice);
                }
            }
        }
        return result;
    }

    public List<QDoor> getDoors(String personId, String tenantId, String projectId, int lowRssi, int rssidif) {
        List<QDoor> result = new ArrayList<>();

        if(projectId == null || personId == null || tenantId == null) return result;
        synchronized (lock) {
            for (DoorDeviceInfo device : devices) {
                // A projectId of "0" accepts every project; any other value must equal the
                // device's projectId.
                if (personId.equals(device.personId) && tenantId.equals(device.tenantId)
                        && ("0".equals(projectId) || projectId.equals(device.projectId))
                        && device.deviceSn != null) {
                    String signalStr = device.bluetoothRssi;
                    int signalInt = signalStr != null && signalStr.matches("-\\d+") ? Integer.parseInt(signalStr) : lowRssi;
                    QDoorType qDoorType = QDoorType.parse(device.gateLevel);
                    QDevice qDevice = new QDevice(device.projectId, device.deviceSn, signalInt, rssidif, DeviceCode.parse(device.deviceCode));
                    QDoor qDoor = new QDoor("", qDoorType, qDevice);
                    result.add(qDoor);
                }
            }
        }
        return result;
    }

    /**
     * Splits remark on '#' into ints. For example "12#x#7" gives [12, 0, 7], because a part that
     * is not all digits stays 0. Returns null when no device matches or remark is null or empty.
     */
    public int[] getIds(String personId, String tenantId, String deviceSn) {
        DoorDeviceInfo doorDeviceInfo = findDevice(personId, tenantId, deviceSn);
        if (doorDeviceInfo != null && doorDeviceInfo.remark != null && doorDeviceInfo.remark.length() > 0) {
            String[] array = doorDeviceInfo.remark.split("#");
            int[] ids = new int[array.length];
            for (int i = 0; i < array.length; i++) {
                if(array[i].matches("\\d+")) {
                    ids[i] = Integer.parseInt(array[i]);
                }
            }
            return ids;
        }
        return null;
    }

    /**
     * Null when any key is null or no cached device matches.
     */
    public String getCode(String personId, String tenantId, String deviceSn){
        DoorDeviceInfo doorDeviceInfo = findDevice(personId, tenantId, deviceSn);
        return doorDeviceInfo != null ? doorDeviceInfo.deviceCode : null;
    }
}
