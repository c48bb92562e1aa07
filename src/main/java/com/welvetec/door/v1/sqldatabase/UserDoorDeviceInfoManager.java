/*
 * Reads and writes rows of the userbluetoothdeviceinfo table through the DBManager singleton,
 * converting between table columns and UserDoorDeviceInfo objects. Writes build ContentValues from
 * the object's getters, and reads turn each cursor row back into an object through parseCursor.
 * Most public entry points take the static mLock before reaching the database, so a lookup
 * followed by a delete runs as one step against other mLock holders. The query, isExists and
 * queryTopandOrderbyMac helpers take no lock themselves. Read failures are printed and yield an
 * empty list or null instead of an exception.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.welvetec.opendoor.Logdeal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A single shared instance is reached through getInstance, and the private constructor keeps other
 * code from making more.
 */
public class UserDoorDeviceInfoManager {

    /**
     * Appends one UserDoorDeviceInfo per cursor row, starting from the first row; a null or empty
     * cursor adds nothing. Columns are looked up by name, so the cursor must come from a select
     * that returns every listed column, as select * does. The try sits inside the loop, so an
     * exception on one row drops only that row and the remaining rows are still read. The cursor
     * is left open for the caller to close.
     */
    private void parseCursor(ArrayList<UserDoorDeviceInfo> infos, Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            for ( ; !cursor.isAfterLast(); cursor.moveToNext()) {
                try {
                    UserDoorDeviceInfo temp = new UserDoorDeviceInfo();
                    temp.id = cursor.getString(cursor.getColumnIndex("id"));
                    temp.province = cursor.getString(cursor.getColumnIndex("province"));
                    temp.city = cursor.getString(cursor.getColumnIndex("city"));
                    temp.project = cursor.getString(cursor.getColumnIndex("project"));
                    temp.area_list = cursor.getString(cursor.getColumnIndex("area_list"));
                    temp.position_str = cursor.getString(cursor.getColumnIndex("position_str"));
                    temp.permission_type = cursor.getString(cursor.getColumnIndex("permission_type"));
                    // The source column fills deviceSource and mac fills devicemac, so field and
                    // column names differ here and below; keep these pairs in step with the put
                    // calls in batchInsertUserDoorDeviceInfo and updateUserDoorDeviceInfo.
                    temp.deviceSource = cursor.getString(cursor.getColumnIndex("source"));
                    temp.roomid = cursor.getString(cursor.getColumnIndex("roomid"));
                    temp.devicemac = cursor.getString(cursor.getColumnIndex("mac"));
                    temp.description = cursor.getString(cursor.getColumnIndex("description"));
                    temp.type = cursor.getString(cursor.getColumnIndex("type"));
                    temp.timer = cursor.getString(cursor.getColumnIndex("timer"));
                    temp.wifi_rssi = cursor.getString(cursor.getColumnIndex("wifirssi"));
                    temp.bluetooth_rssi = cursor.getString(cursor.getColumnIndex("bluetoothrssi"));
                    temp.version = cursor.getString(cursor.getColumnIndex("version"));
                    temp.app_user_id = cursor.getString(cursor.getColumnIndex("app_user_id"));
                    temp.outer_project_id = cursor.getString(cursor.getColumnIndex("outer_project_id"));
                    // level and floor_num are the only columns read as ints; every other column is
                    // carried as text.
                    temp.level = cursor.getInt(cursor.getColumnIndex("level"));
                    temp.floor_num = cursor.getInt(cursor.getColumnIndex("floor_num"));
                    temp.floors = cursor.getString(cursor.getColumnIndex("floors"));
                    infos.add(temp);
                } catch (Exception e) {
                     e.printStackTrace();
                }
            }
        }
    }

    public void initLoad() {

    }

    /**
     * The holder class is initialized only on the first call, and JVM class initialization creates
     * the single instance once even when callers arrive concurrently.
     */
    public static UserDoorDeviceInfoManager getInstance() {
        return UserDoorDeviceInfoManagerInner.inner;
    }

    public static class UserDoorDeviceInfoManagerInner {
        public static final UserDoorDeviceInfoManager inner = new UserDoorDeviceInfoManager();

        private UserDoorDeviceInfoManagerInner() {
        }
    }

    private UserDoorDeviceInfoManager() {
    }

    /**
     * Static lock shared by every mLock-guarded method in this class; UserPassFailurelogManager
     * has its own separate lock, so the two tables are not serialized against each other.
     */
    private static final Object mLock = new Object();
    private static final String TAG = "UserDoorDeviceInfoManager";

    /**
     * Every item is converted to ContentValues before the lock is taken, so only the database call
     * is serialized. The id column is not written, so ids come from the database side. The
     * returned boolean is whatever DBManager.batchInsertData reports; an empty list passes an
     * empty values list through.
     */
    public boolean batchInsertUserDoorDeviceInfo(List<UserDoorDeviceInfo> infos){

        List<ContentValues> cvs = new ArrayList<>();
        for (UserDoorDeviceInfo info : infos) {
            ContentValues cv = new ContentValues();
            cv.put("province", info.getProvince());
            cv.put("city", info.getCity());
            cv.put("project", info.getProject());
            cv.put("area_list", info.getArea_list());
            cv.put("source", info.getDeviceSource());
            cv.put("position_str", info.getPosition_str());
            cv.put("permission_type", info.getPermission_type());
            cv.put("roomid", info.getRoomID());
            cv.put("mac", info.getDeviceMAC());
            cv.put("description", info.getDescription());
            cv.put("type", info.getType());
            cv.put("timer", info.getTimer());
            cv.put("wifirssi", info.getWifiRssi());
            cv.put("bluetoothrssi", info.getBluetoothRssi());
            cv.put("version", info.getVersion());
            cv.put("app_user_id", info.getApp_user_id());
            cv.put("outer_project_id", info.getOuter_project_id());
            cv.put("level", info.getLevel());
            cv.put("floor_num", info.getFloor_num());
            cv.put("floors", info.getFloors());
            cvs.add(cv);
        }
        synchronized (mLock) {
            return DBManager.getInstance().batchInsertData("userbluetoothdeviceinfo", cvs);
        }
    }

    /**
     * Looks up the id of a row matching both mac and roomid, then deletes by that id; doing both
     * inside mLock keeps other guarded writers from changing the row in between. Only the first
     * matching row's id is found, so if several rows share the pair one call removes one of them,
     * and with no match nothing is deleted.
     */
    public void deleteUserDoorDeviceInfo(String roomid, String devicemac) {
        synchronized (mLock) {
            String id = isExistsRoomIDandMac(roomid, devicemac);
            if (id != null) {
                DBManager.getInstance().deleteDataFromId(id, "userbluetoothdeviceinfo");
            }
        }
    }

    /**
     * Same lookup-then-delete as the two-key overload but matched on mac alone, again removing at
     * most one row per call.
     */
    public void deleteUserDoorDeviceInfo(String mac){
        synchronized (mLock) {
            String id = isExistsMac(mac);
            if (id != null) {
                DBManager.getInstance().deleteDataFromId(id, "userbluetoothdeviceinfo");
            }
        }
    }

    /**
     * Deletes every row whose app_user_id and source both equal the arguments. A null appuserid
     * returns false without touching the database; otherwise the result is what
     * DBManager.deleteData reports.
     */
    public boolean deleteUserDoorDeviceInfoByAppUserId(String appuserid, String source) {
        if (appuserid != null) {
            synchronized (mLock) {
                return DBManager.getInstance().deleteData("userbluetoothdeviceinfo", "app_user_id =? and source =? ", new String[]{appuserid, source});
            }
        }
        return false;
    }

    public ArrayList<UserDoorDeviceInfo> getUserDoorDeviceInfo() {
        synchronized (mLock) {
            return query();
        }
    }

    public ArrayList<UserDoorDeviceInfo> getUserDoorDeviceInfo(String appuserid) {
        synchronized (mLock) {
            // appuserid is bound to the single placeholder, so only rows whose app_user_id equals
            // it exactly are returned.
            return query("app_user_id=?", appuserid);
        }
    }

    public int getUserDoorDeviceInfoCount(String appuserid) {
        synchronized (mLock) {
            return DBManager.getInstance().count("userbluetoothdeviceinfo", "app_user_id =? ", new String[]{appuserid});
        }
    }

    /**
     * The result has one entry per distinct roomid plus the leading one; an empty table or a
     * failed query gives just the single-space entry. For stored rooms A, A and B the list is the
     * blank entry followed by A and B.
     */
    public ArrayList<String> getUserRoomInfo() {
        synchronized (mLock) {
            ArrayList<String> result = new ArrayList<>();
            // leading blank entry
            result.add(" ");
            Cursor cursor = null;
            try {
                DBManager db_manager = DBManager.getInstance();
                String sql = "select DISTINCT roomid from userbluetoothdeviceinfo";
                Logdeal.D(TAG, "getDistinct sql " + sql);
                cursor = db_manager.query(sql);
                if (cursor != null && cursor.moveToFirst()) {
                    while (!cursor.isAfterLast()) {
                        result.add(cursor.getString(0));
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
            return result;
        }
    }

    /**
     * Returns the id of the first row whose mac equals devicemac, or null when none matches or the
     * query throws. sqlEscapeString wraps the value in single quotes and doubles any embedded
     * quote; String.valueOf turns a null mac into the text null, so a null argument searches for
     * that four-letter string. The delete methods call this while holding mLock.
     */
    public String isExistsMac(String devicemac) {
        Logdeal.D(TAG, " isExistsMac " + Thread.currentThread().getName());
        DBManager db_manager = DBManager.getInstance();
        Cursor cursor = null;
        String id = null;
        try {
            String sql = "select id from userbluetoothdeviceinfo where mac = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(devicemac));
            Logdeal.D(TAG, " sql: " + sql);
            cursor = db_manager.query(sql);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return id;
    }

    /**
     * Same as isExistsMac, but both mac and roomid must match, each escaped the same way.
     */
    public String isExistsRoomIDandMac(String roomID, String devicemac) {
        Logdeal.D(TAG, " isExistsRoomIDandMac " + Thread.currentThread().getName());
        DBManager db_manager = DBManager.getInstance();
        Cursor cursor = null;
        String id = null;
        try {
            String sql = "select id from userbluetoothdeviceinfo where mac = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(devicemac))
                    + " AND roomid = " + DatabaseUtils.sqlEscapeString(String.valueOf(roomID));
            Logdeal.D(TAG, " sql: " + sql);
            cursor = db_manager.query(sql);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return id;
    }

    /**
     * Reads every row of the table with no selection and parses them; an exception from the query
     * leaves the list empty, and the cursor is closed in finally either way.
     */
    public ArrayList<UserDoorDeviceInfo> query() {
        ArrayList<UserDoorDeviceInfo> infos = new ArrayList<UserDoorDeviceInfo>();
        DBManager db_manager = DBManager.getInstance();
        Cursor cursor = null;
        try {
            cursor = db_manager.query("userbluetoothdeviceinfo", null, null, null);
            parseCursor(infos, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return infos;
    }

    /**
     * where must hold exactly one ? placeholder, since arg1 is the single bound argument.
     */
    public ArrayList<UserDoorDeviceInfo> query(String where, String arg1) {
        ArrayList<UserDoorDeviceInfo> infos = new ArrayList<UserDoorDeviceInfo>();
        DBManager db_manager = DBManager.getInstance();
        Cursor cursor = null;
        try {
            cursor = db_manager.query("userbluetoothdeviceinfo", null, where, new String[]{arg1});
            parseCursor(infos, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return infos;
    }

    /**
     * Returns the id of every row in the table, skipping null ids. It is synchronized on the
     * instance rather than on mLock, so it is not ordered against the mLock-guarded methods.
     */
    public synchronized ArrayList<String> queryId(HashMap<String, String> keyValues) {
        Logdeal.D(TAG, " querySid " + Thread.currentThread().getName());
        ArrayList<String> ids = new ArrayList<String>();
        Cursor cursor = null;
        DBManager db_manager = DBManager.getInstance();
        try {
            cursor = db_manager.query("select id from userbluetoothdeviceinfo");
            if (cursor != null && cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    String id = cursor.getString(0);
                    if (id != null)
                        ids.add(id);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return ids;
    }

    public ArrayList<UserDoorDeviceInfo> queryTopandOrderbyMac(String value) {
        ArrayList<UserDoorDeviceInfo> infos = new ArrayList<UserDoorDeviceInfo>();
        DBManager db_manager = DBManager.getInstance();
        Cursor cursor = null;
        try {
            // LIMIT 0, n in SQLite skips no rows and returns up to n, so a value of 5 gives the
            // five rows with the highest mac values. value is appended as text and must be a
            // number in string form.
            cursor = db_manager.query("select * from userbluetoothdeviceinfo order by mac desc " + " limit 0, " + value);
            parseCursor(infos, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return infos;
    }

    /**
     * Overwrites every listed column of the row whose id equals the argument with the object's
     * current values, nulls included; the id column itself is not changed. The values are built
     * outside the lock, so only the update call is serialized.
     */
    public void updateUserDoorDeviceInfo(String id, UserDoorDeviceInfo info) {
        ContentValues cv = new ContentValues();
        cv.put("province", info.getProvince());
        cv.put("city", info.getCity());
        cv.put("project", info.getProject());
        cv.put("area_list", info.getArea_list());
        cv.put("position_str", info.getPosition_str());
        cv.put("permission_type", info.getPermission_type());
        cv.put("source", info.getDeviceSource());
        cv.put("roomid", info.getRoomID());
        cv.put("mac", info.getDeviceMAC());
        cv.put("description", info.getDescription());
        cv.put("type", info.getType());
        cv.put("timer", info.getTimer());
        cv.put("wifirssi", info.getWifiRssi());
        cv.put("bluetoothrssi", info.getBluetoothRssi());
        cv.put("version", info.getVersion());
        cv.put("app_user_id", info.getApp_user_id());
        cv.put("outer_project_id", info.getOuter_project_id());
        cv.put("level", info.getLevel());
        cv.put("floor_num", info.getFloor_num());
        cv.put("floors", info.getFloors());
        synchronized (mLock) {
            DBManager.getInstance().updateData(cv, "userbluetoothdeviceinfo", "id=?", new String[]{id});
        }
    }
}
