/*
 * Reads and replaces the stored room locations of one app user, mapping between table rows and
 * UserRoomLocationInfo objects by the column names in UserRoomLocationInfoColumns. Access goes
 * through one lazily created instance, and both public methods are synchronized on it, so a read
 * started through this manager never runs in the middle of its delete-and-insert. Writing is a
 * full replace: the user's old rows are deleted before the new list is inserted, so inserting the
 * same list twice leaves one copy, not two.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.opendoor.Logdeal;

import java.util.ArrayList;
import java.util.List;

/**
 * 该类用来存储用户的房间的位置信息。
 */
public class UserRoomLocationInfoManager {
    private final static String TAG = "UserRoomLocationInfoManager";

    public static UserRoomLocationInfoManager getInstance() {
        return InnerUserRoomLocationInfoManager.instance;
    }

    /**
     * Holder for the single instance. The JVM initializes it once, on the first getInstance call,
     * so the instance is built once without explicit locking.
     */
    public static class InnerUserRoomLocationInfoManager {
        public static UserRoomLocationInfoManager instance = new UserRoomLocationInfoManager();

        private InnerUserRoomLocationInfoManager(){}
    }

    private UserRoomLocationInfoManager(){}

    /**
     * 根据传入的app_user_id来返回该用户对应的当前用户的有哪些位置信息
     * @param app_user_id 用户ID
     */
    public synchronized List<UserRoomLocationInfo> getUserRoomLocationsByAppUserId(String app_user_id) {
        Cursor cursor = null;
        List<UserRoomLocationInfo> userRoomLocationInfoList=null;
        // A null id skips the query, and the method returns null.
        if (app_user_id!=null){
            try {
                cursor = (DBManager.getInstance().query(UserRoomLocationInfoColumns.TABLE_NAME, null,
                        UserRoomLocationInfoColumns.APP_USER_ID + "=?",
                        new String[]{app_user_id}));
                // An empty result also returns null rather than an empty list, so callers get null
                // both for no id and for no rows.
                if(cursor != null && cursor.getCount() > 0) {
                    userRoomLocationInfoList = new ArrayList<>();
                    // The cursor starts before the first row, so calling moveToNext on each pass
                    // visits every row once, the first included.
                    while(cursor.moveToNext()) {
                        UserRoomLocationInfo roomLocation = new UserRoomLocationInfo();
                        // Every column, id included, is copied straight into the fields. For a
                        // user with two stored rooms, the list ends with two objects in the order
                        // the cursor returns them.
                        roomLocation.id = cursor.getLong(cursor.getColumnIndex(UserRoomLocationInfoColumns.ID));
                        roomLocation.app_user_id = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.APP_USER_ID));
                        roomLocation.province = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.PROVINCE));
                        roomLocation.city = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.CITY));
                        roomLocation.project = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.PROJECT));
                        roomLocation.outer_project_id = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.OUTER_PROJECT_ID));
                        roomLocation.group = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.GROUP));
                        roomLocation.outer_group_id = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.OUTER_GROUP_ID));
                        roomLocation.build = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.BUILD));
                        roomLocation.outer_build_id = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.OUTER_BUILD_ID));
                        roomLocation.unit = cursor.getString(cursor.getColumnIndex(UserRoomLocationInfoColumns.UNIT));
                        roomLocation.floor = cursor.getInt(cursor.getColumnIndex(UserRoomLocationInfoColumns.FLOOR));
                        roomLocation.project_group_build_unit_id = cursor.getLong(cursor.getColumnIndex(UserRoomLocationInfoColumns.PROJECT_GROUP_BUILD_UNIT_ID));
                        roomLocation.password_num = cursor.getInt(cursor.getColumnIndex(UserRoomLocationInfoColumns.PASSWORD_NUM));
                        userRoomLocationInfoList.add(roomLocation);
                    }
                }
            } catch (Exception e) {
                // On any exception the error is logged and whatever was built is returned: null if
                // the failure came before the list was made, otherwise the rows read so far.
                Logdeal.E(TAG, " getUserRoomLocationsByAppUserId...Exception:", e);
            } finally {
                // Closing in finally releases the cursor on both the normal path and the exception
                // path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return userRoomLocationInfoList;
    }

    /**
     * 将用户的房间位置信息同步到SQLite数据库
     */
    public synchronized void insertUserRoomLocationInfos(List<UserRoomLocationInfo> userRoomLocationInfoList) {
        // A null or empty list does nothing, so this method cannot clear a user's rows.
        if (userRoomLocationInfoList!=null&&userRoomLocationInfoList.size()>0){
            // Only the first element's app_user_id picks the rows to delete. Elements with other
            // ids are still inserted, but their old rows stay.
            String app_user_id = userRoomLocationInfoList.get(0).getApp_user_id();

            //先删除该用户的历史保存数据
            DBManager.getInstance().deleteData(
                    UserRoomLocationInfoColumns.TABLE_NAME,
                    UserRoomLocationInfoColumns.APP_USER_ID + " = ?",
                    new String[]{app_user_id});

            List<ContentValues> valueList= new ArrayList<>();
            for (UserRoomLocationInfo userInfo: userRoomLocationInfoList){
                // No id is put, so each inserted row gets a new AUTOINCREMENT key.
                ContentValues values = new ContentValues();
                values.put(UserRoomLocationInfoColumns.APP_USER_ID,userInfo.getApp_user_id());
                values.put(UserRoomLocationInfoColumns.PROVINCE,userInfo.getProvince());
                values.put(UserRoomLocationInfoColumns.CITY,userInfo.getCity());
                values.put(UserRoomLocationInfoColumns.PROJECT,userInfo.getProject());
                values.put(UserRoomLocationInfoColumns.OUTER_PROJECT_ID,userInfo.getOuter_project_id());
                values.put(UserRoomLocationInfoColumns.GROUP,userInfo.getGroup());
                values.put(UserRoomLocationInfoColumns.OUTER_GROUP_ID,userInfo.getOuter_group_id());
                values.put(UserRoomLocationInfoColumns.BUILD,userInfo.getBuild());
                values.put(UserRoomLocationInfoColumns.OUTER_BUILD_ID,userInfo.getOuter_build_id());
                values.put(UserRoomLocationInfoColumns.UNIT,userInfo.getUnit());
                values.put(UserRoomLocationInfoColumns.FLOOR,userInfo.getFloor());
                values.put(UserRoomLocationInfoColumns.PROJECT_GROUP_BUILD_UNIT_ID,userInfo.getProject_group_build_unit_id());
                values.put(UserRoomLocationInfoColumns.PASSWORD_NUM,userInfo.getPassword_num());
                valueList.add(values);
            }
            // The boolean from batchInsertData is only logged, and the method returns nothing
            // either way.
            boolean batchInsertResult = DBManager.getInstance().batchInsertData(UserRoomLocationInfoColumns.TABLE_NAME, valueList);
            Logdeal.D(TAG, "insertUserRoomLocationInfos...result:"+batchInsertResult);
        }
    }
}
