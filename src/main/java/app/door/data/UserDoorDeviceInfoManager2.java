/*
 * Stores and reads door device rows for one person and tenant in the USER_DOOR_DEVICE_INFO table
 * through the shared DoorDatabase. One static lock serializes the delete, insert and query calls,
 * so they never run at the same time on different threads. fillList turns query rows into
 * DoorDeviceInfo objects, and callers reach the class only through getInstance.
 */
package app.door.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.opendoor.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class UserDoorDeviceInfoManager2 {
    /**
     * Static, so every caller synchronizes on the same monitor across all three database methods.
     */
    private final static Object lock = new Object();

    public static UserDoorDeviceInfoManager2 getInstance() {
        return UserDoorDeviceInfoManager2.InstanceHolder.instance;
    }

    /**
     * Appends one DoorDeviceInfo per cursor row, in cursor order. A row whose read or construction
     * throws is printed and skipped, so the list can end up shorter than the row count. A null or
     * empty cursor leaves the list unchanged.
     */
    private void fillList(ArrayList<DoorDeviceInfo> list, Cursor cursor) {
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                try {
                    DoorDeviceInfo item = new DoorDeviceInfo(
                            cursor.getLong(cursor
                                    .getColumnIndex("_id")),
                            cursor.getString(cursor.getColumnIndex("person_id")),
                            cursor.getString(cursor.getColumnIndex("tenant_id")),
                            cursor.getString(cursor.getColumnIndex("project_id")),
                            cursor.getString(cursor.getColumnIndex("device_code")),
                            cursor.getString(cursor.getColumnIndex("device_sn")),
                            cursor.getString(cursor.getColumnIndex("bluetooth_rssi")),
                            cursor.getInt(cursor.getColumnIndex("gate_leval")));
                    list.add(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns false without touching the database when either id is null. Otherwise it returns
     * whatever deleteRows reports for rows matching both ids.
     */
    public boolean removeByPersonAndTenant(String personId, String tenantId) {
        if (personId != null && tenantId != null) {
            synchronized (lock) {
                return DoorDatabase.getInstance().deleteRows("USER_DOOR_DEVICE_INFO",
                        "person_id =? and tenant_id =? ", new String[]{personId, tenantId});
            }
        }
        return false;
    }


    public boolean saveDeviceInfos(List<DoorDeviceInfo> deviceInfos) {
        // The ContentValues are built before taking the lock, so only the insert itself is
        // serialized. _id is not put, so the database assigns the stored row's id.
        List<ContentValues> list = new ArrayList<ContentValues>();
        for (DoorDeviceInfo doorDeviceInfo : deviceInfos) {
            ContentValues values = new ContentValues();
            values.put("person_id", doorDeviceInfo.personId);
            values.put("tenant_id", doorDeviceInfo.tenantId);
            values.put("project_id", doorDeviceInfo.projectId);
            values.put("device_code", doorDeviceInfo.deviceCode);
            values.put("device_sn", doorDeviceInfo.deviceSn);
            values.put("bluetooth_rssi", doorDeviceInfo.bluetoothRssi);
            values.put("gate_leval", doorDeviceInfo.gateLevel);
            list.add(values);
        }
        synchronized (lock) {
            return DoorDatabase.getInstance().insertRows("USER_DOOR_DEVICE_INFO", list);
        }
    }



    /**
     * Returns an empty list, never null, when the query fails or matches nothing. The finally
     * block closes the cursor even if fillList throws.
     */
    public ArrayList<DoorDeviceInfo> getDeviceInfos(String personId, String tenantId) {
        synchronized (lock) {
            ArrayList<DoorDeviceInfo> result = new ArrayList<DoorDeviceInfo>();
            Cursor cursor = null;

            try {
                cursor = DoorDatabase.getInstance().query(
                        "USER_DOOR_DEVICE_INFO",
                        null,
                        "person_id=? AND tenant_id=?",
                        new String[]{personId, tenantId});
                fillList(result, cursor);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            DebugLog.logMessage("UserDoorDeviceInfoManager", "getUserDoorDeviceInfo---result:" + result.toString());
            return result;
        }
    }

    private UserDoorDeviceInfoManager2() {
    }

    /**
     * Holder class that lets the JVM create the single instance the first time getInstance reads
     * this field.
     */
    public static class InstanceHolder {
        public final static UserDoorDeviceInfoManager2 instance = new UserDoorDeviceInfoManager2();
    }
}
