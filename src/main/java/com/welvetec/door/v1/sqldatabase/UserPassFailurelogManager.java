/*
 * Stores and reads records in the userpassfailurelog table, mapping between UserPassFailurelog
 * objects and the column names in UserPassFailurelogColumns, with every call going through the
 * DBManager singleton. Inserts are skipped when a row with the same timestamp string already
 * exists, so the timestamp acts as the duplicate key, and deleteUserPassFailurelogByTimestamp uses
 * the same lookup. Only getUserPassFailurelog and updateUserPassFailurelog take the static mLock;
 * the other methods run unlocked. Read failures are printed and give an empty list or null rather
 * than an exception.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;

public class UserPassFailurelogManager {

    /**
     * Same row-by-row mapping as in UserDoorDeviceInfoManager: a failing row is skipped, a null or
     * empty cursor adds nothing, and the caller closes the cursor.
     */
    private void parseCursor(ArrayList<UserPassFailurelog> infos, Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            for ( ; !cursor.isAfterLast(); cursor.moveToNext()) {
                try {
                    UserPassFailurelog temp = new UserPassFailurelog();
                    temp.id = cursor.getString(cursor.getColumnIndex(UserPassFailurelogColumns.ID));
                    temp.status = cursor.getString(cursor.getColumnIndex(UserPassFailurelogColumns.STATUS));
                    temp.appuserid = cursor.getString(cursor.getColumnIndex(UserPassFailurelogColumns.APP_USERID));
                    temp.phone_info = cursor.getString(cursor.getColumnIndex(UserPassFailurelogColumns.PHONE_INFO));
                    temp.device_mac = cursor.getString(cursor.getColumnIndex(UserPassFailurelogColumns.DEVICE_MAC));
                    temp.type = cursor.getString(cursor.getColumnIndex(UserPassFailurelogColumns.TYPE));
                    temp.timestamp = cursor.getString(cursor.getColumnIndex(UserPassFailurelogColumns.TIMESTAMP));
                    temp.reason = cursor.getString(cursor.getColumnIndex(UserPassFailurelogColumns.REASON));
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
     * The holder class is initialized on the first call, so the single instance is created lazily
     * and only once.
     */
    public static UserPassFailurelogManager getInstance() {
        return UserPassFailuerlogManagerInner.inner;
    }

    public static class UserPassFailuerlogManagerInner {
        public static final UserPassFailurelogManager inner = new UserPassFailurelogManager();

        private UserPassFailuerlogManagerInner() {
        }
    }

    private UserPassFailurelogManager() {
    }

    private static final Object mLock = new Object();
    private static final String TAG = "UserPassFailurelogManager";

    /**
     * Deletes the row with this id; a null id does nothing.
     */
    public void deleteUserPassFailurelog(String id) {
        if (id != null){
            DBManager.getInstance().deleteDataFromId(id, UserPassFailurelogColumns.TABLE_NAME);
        }
    }

    /**
     * Finds the first row with exactly this timestamp and deletes it by id, so at most one row
     * goes per call; no match deletes nothing.
     */
    public void deleteUserPassFailurelogByTimestamp(String timestamp) {
        String id = isExistsTimestamp(timestamp);
        if (id != null) {
            DBManager.getInstance().deleteDataFromId(id, UserPassFailurelogColumns.TABLE_NAME);
        }
    }

    public ArrayList<UserPassFailurelog> getUserPassFailurelog() {
        synchronized (mLock) {
            return query();
        }
    }

    /**
     * The insert is skipped when isExistsTimestamp finds any row with the same timestamp, so
     * passing one record twice stores it once. The id is left out of the values, letting SQLite
     * assign it.
     */
    public void insertUserPassFailurelog(UserPassFailurelog info){
        String exist = isExistsTimestamp(info.getTimestamp());
        if(exist == null){
            ContentValues cv = new ContentValues();
            cv.put(UserPassFailurelogColumns.STATUS, info.getStatus());
            cv.put(UserPassFailurelogColumns.APP_USERID, info.getAppUserID());
            cv.put(UserPassFailurelogColumns.PHONE_INFO, info.getPhoneInfo());
            cv.put(UserPassFailurelogColumns.DEVICE_MAC, info.getDeviceMac());
            cv.put(UserPassFailurelogColumns.TYPE, info.getType());
            cv.put(UserPassFailurelogColumns.TIMESTAMP, info.getTimestamp());
            cv.put(UserPassFailurelogColumns.REASON, info.getReason());
            DBManager.getInstance().insertUserPassFailurelog(cv);
        }
    }

    /**
     * Selects all columns but returns only the first match's id; null when no row matches or the
     * query throws. A null timestamp becomes the text null through String.valueOf before escaping.
     */
    public String isExistsTimestamp(String timestamp) {
        DBManager db_manager = DBManager.getInstance();
        Cursor cursor = null;
        String id = null;
        try {
            String sql = "select * from " + UserPassFailurelogColumns.TABLE_NAME + " where " + UserPassFailurelogColumns.TIMESTAMP + " = "
                    + DatabaseUtils.sqlEscapeString(String.valueOf(timestamp));
            cursor = db_manager.query(sql);
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndex(UserPassFailurelogColumns.ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return id;
    }

    public ArrayList<UserPassFailurelog> query() {
        ArrayList<UserPassFailurelog> infos = new ArrayList<UserPassFailurelog>();
        DBManager db_manager = DBManager.getInstance();
        Cursor cursor = null;
        try {
            cursor = db_manager.query(UserPassFailurelogColumns.TABLE_NAME, null, null, null);
            parseCursor(infos, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return infos;
    }

    public ArrayList<UserPassFailurelog> query(String where, String arg1) {
        ArrayList<UserPassFailurelog> infos = new ArrayList<UserPassFailurelog>();
        DBManager db_manager = DBManager.getInstance();
        Cursor cursor = null;
        try {
            // The argument is wrapped in percent signs, so with a where of reason like ? and an
            // arg1 of ab, every row whose reason contains ab matches.
            cursor = db_manager.query(UserPassFailurelogColumns.TABLE_NAME, null, where, new String[]{"%" + arg1 + "%"});
            parseCursor(infos, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return infos;
    }

    public ArrayList<UserPassFailurelog> queryTopOrderbyTimestamp(String limit) {
        ArrayList<UserPassFailurelog> infos = new ArrayList<UserPassFailurelog>();
        DBManager db_manager = DBManager.getInstance();
        Cursor cursor = null;
        try {
            // Newest first by timestamp, at most limit rows (LIMIT 0, n skips none and returns up
            // to n). The column is TEXT, so the order is a string comparison and follows time
            // order only when all timestamps share one fixed-width format.
            cursor = db_manager.query("select * from " + UserPassFailurelogColumns.TABLE_NAME + " order by " + UserPassFailurelogColumns.TIMESTAMP + " desc " + " limit 0, " + limit);
            parseCursor(infos, cursor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }

        return infos;
    }

    /**
     * Update data.
     */
    public void updateUserPassFailurelog(String id, UserPassFailurelog info) {
        // Every column except id is overwritten from info, nulls included, on the row whose id
        // equals the argument; only the update call runs under mLock.
        ContentValues cv = new ContentValues();
        cv.put(UserPassFailurelogColumns.STATUS, info.getStatus());
        cv.put(UserPassFailurelogColumns.APP_USERID, info.getAppUserID());
        cv.put(UserPassFailurelogColumns.PHONE_INFO, info.getPhoneInfo());
        cv.put(UserPassFailurelogColumns.DEVICE_MAC, info.getDeviceMac());
        cv.put(UserPassFailurelogColumns.TYPE, info.getType());
        cv.put(UserPassFailurelogColumns.TIMESTAMP, info.getTimestamp());
        cv.put(UserPassFailurelogColumns.REASON, info.getReason());
        synchronized (mLock) {
            DBManager.getInstance().updateData(cv, UserPassFailurelogColumns.TABLE_NAME, UserPassFailurelogColumns.ID + "=?", new String[]{id});

        }
    }
}
