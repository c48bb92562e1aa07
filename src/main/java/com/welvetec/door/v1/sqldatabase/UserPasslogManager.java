/*
 * Stores pass records from door devices in the local pass-log table and reads, updates and deletes
 * them, all through one shared instance and DBManager. insertPassRecords converts device entities
 * into UserPassLogV4 objects, filters and pairs card records, stamps phone information, and hands
 * them to insertUserPasslogs, which trims the table when it holds more than MAX_COUNT rows, drops
 * records already stored for that MAC, and batch inserts the rest. parseCursor turns query rows
 * back into objects for the query methods, and the two index lookups return the first record index
 * in descending order for a MAC as an int.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.door.stats.device.DeviceInfo;

import com.welvetec.opendoor.ContextHolder;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通行日志表操作.
 * 
 * @see #MAX_COUNT 最大保存条数.
 * @see #bean2ContentValues(UserPassLogV4) 通行记录数据转数据库字段.
 * @see #deletePasslogs(List) 按ID删除记录.
 * @see #getCacheRecordIndexbyDeviceMac(String) 查询最近的本地记录的index.
 * @see #getUploadRecordIndexbyDeviceMac(String) 查询最近的已上传的记录index.
 * @see #insertPassRecords(String, List) 插入通行记录.
 * @see #insertUserPasslogs(String, List) 插入通行记录.
 * @see #parseCursor(ArrayList, Cursor) 数据库数据转数据结构.
 * @see #queryByCreatetimeAsc(int) 查询日志记录.
 * @see #queryByMac(String) 查询日志记录.
 * @see #queryTopPassLogOrderByCreatetime(String) 查询日志记录.
 * @see #updateUserPassLogStates(List, String) 更新日志记录.   
 * @see #updateUserPasslogs(List) 更新日志记录.
 *
 */
public class UserPasslogManager {
	private static final String TAG = "QC202/UserPasslogManager";
    /**
     * Row count above which insertUserPasslogs first deletes the 100 oldest rows; with 201 rows,
     * 100 are removed before the new batch goes in.
     */
    private static final int MAX_COUNT = 200;
    /**
     * Compared as String.valueOf of the byte, which is the decimal text 10, against passby_method;
     * records with this method take their result code from a paired record.
     */
    private static final byte FAILBY_CARD = 0x0A;
    /**
     * Likewise compared as the text 12; records with this passby_method are not stored but supply
     * the result code for a 10 record with the same create_time.
     */
    private static final byte FAILCODE_CARD = 0x0C;
    /**
     * Values stored in the status column: new on insert; queryTopPassLogOrderByCreatetime fetches
     * only new rows and getUploadRecordIndexbyDeviceMac reads only uploaded ones.
     */
    public class UserLogStatus{
        public static final String New = "new";
        public static final String Uploaded = "uploaded";
    }
    
    /**
     * Holder for the single instance; the JVM creates it when getInstance first touches this
     * class, and the private constructor below keeps other code from making more.
     */
    public static class UserPasslogManagerInner{
        public static final UserPasslogManager inner = new UserPasslogManager();

        private UserPasslogManagerInner(){}
    }
    public static UserPasslogManager getInstance(){
        return UserPasslogManagerInner.inner;
    }

    private UserPasslogManager(){}

    /**
     * 转义SQL字符串字面量中的单引号.
     */
    private static String escapeSql(String value){
        // Doubles each single quote so the value fits inside a quoted SQL literal, e.g. a'b
        // becomes a''b; null passes through and is then concatenated into the query as the text
        // null.
        return value == null ? null : value.replace("'", "''");
    }
   
    /**
     * 插入通行记录，超出上限时先删除最早的记录，并跳过已存在的记录.
     */
    private void insertUserPasslogs(String deviceMac, List<UserPassLogV4> passlogs){
    	Logdeal.D(TAG, "insertUserPasslogs count == " + passlogs.size());
        // The trim check uses the count before this batch, so with 150 rows and 100 new ones the
        // table ends at 250 without trimming.
        int count = DBManager.getInstance().queryCount(UserPasslogColumns.TABLE_NAME);
        Logdeal.D(TAG, "count == " + count);
        if(count > MAX_COUNT){
            // Oldest by create_time compared as text, so the rows removed are the ones whose
            // create_time strings sort first.
            List<UserPassLogV4> uplogList = queryByCreatetimeAsc(100);
            deletePasslogs(uplogList);
        }
        // Matching goes through UserPasslog.equals, so an incoming record counts as already stored
        // when app_user_id, device_mac, create_time and pass_method equal those of a row for this
        // MAC.
        List<UserPassLogV4> uplogListNow = queryByMac(deviceMac);
        // Walks backwards so that removing an element does not shift the ones still to be visited;
        // this changes the list passed in.
        for (int i = passlogs.size() - 1; i >= 0 ; i--) {
            if(uplogListNow.contains(passlogs.get(i))){
            	passlogs.remove(i);
            }
		}
        Logdeal.D(TAG, "insertUserPasslogs count == " + passlogs.size());
        DBManager dbManager = DBManager.getInstance();
        List<ContentValues> contentVs = new ArrayList<ContentValues>();
        for(UserPassLogV4 passlog : passlogs){
            ContentValues cv = bean2ContentValues(passlog);
            contentVs.add(cv);
        }
        dbManager.batchInsertData(UserPasslogColumns.TABLE_NAME, contentVs);
    }    

    /**
     * 通行记录数据转数据库字段.
     */
    private ContentValues bean2ContentValues(UserPassLogV4 passlog){
        ContentValues cv = new ContentValues();
        // A new record has id 0, so the column is left out and SQLite assigns the INTEGER PRIMARY
        // KEY; a positive id, as parseCursor sets, is written as is.
        if(passlog.getId() > 0){
            cv.put(UserPasslogColumns.ID, passlog.getId());
        }
        cv.put(UserPasslogColumns.STATUS, passlog.getStatus());
        cv.put(UserPasslogColumns.INDEX, passlog.getIndex());
        cv.put(UserPasslogColumns.APP_USER_ID, passlog.getAppUserID());
        cv.put(UserPasslogColumns.ROOM_ID, passlog.getRoomID());
        cv.put(UserPasslogColumns.SERVER_ID, passlog.getServerID());
        cv.put(UserPasslogColumns.DEVICE_MAC, passlog.getDeviceMac());
        cv.put(UserPasslogColumns.CREATE_TIME, passlog.getCreateTime());
        cv.put(UserPasslogColumns.PASSMETHOD, passlog.getPassMethod());
        cv.put(UserPasslogColumns.PASS_RESULT_CDOE, passlog.getPass_result_code());
        cv.put(UserPasslogColumns.INNER_APP_USER_ID, passlog.getInner_app_user_id());
        cv.put(UserPasslogColumns.PASS_ID, passlog.getPass_id());
        cv.put(UserPasslogColumns.PASS_MODE, passlog.getPass_mode());
        cv.put(UserPasslogColumns.APP_VERSION, passlog.getApp_version());
        cv.put(UserPasslogColumns.DEVICE_MODEL, passlog.getDevice_model());
        cv.put(UserPasslogColumns.AUTO_SWITCH, passlog.getAuto_switch());
        cv.put(UserPasslogColumns.PLATFORM, passlog.getPlatform());
        cv.put(UserPasslogColumns.PLATFORM_VERSION, passlog.getPlatform_version());
        return cv;
    }
    
    /**
     * 插入通行记录.
     */
    public void insertPassRecords(String deviceMac, List<QDPassRecordEntity> passlogs){
    	// Null or empty input returns before DeviceInfo is read or the table is touched.
    	if(passlogs == null || passlogs.isEmpty()){
            return;
        }
    	// Read once and copied into every record, so app version, model, platform and platform
    	// version describe this phone, not the door device.
    	DeviceInfo deviceInfo = DeviceInfo.from(ContextHolder.appContext);
    	List<UserPassLogV4> userLogList = new ArrayList<>(passlogs.size());
        for (int i = 0; i < passlogs.size(); i++) {
        	UserPassLogV4 userLog = new UserPassLogV4();
        	QDPassRecordEntity prEntity = passlogs.get(i);
        	if(String.valueOf(FAILCODE_CARD).equals(prEntity.passby_method)){    // 过滤记录：过滤卡无效记录		
			    continue;
            }
            userLog.setIndex(prEntity.record_index);
            userLog.setAppUserID(prEntity.app_user_id);
            // An empty server_id or room_id is not copied, leaving that field null rather than
            // empty.
            if (!TextUtils.isEmpty(prEntity.server_id))
            	userLog.setServerID(prEntity.server_id);
            if (!TextUtils.isEmpty(prEntity.room_id))
            	userLog.setRoomID(prEntity.room_id);
            // The entity's own MAC is used; the caller's deviceMac is only the fallback when it is
            // empty.
            userLog.setDeviceMac(TextUtils.isEmpty(prEntity.mac_addr) ? deviceMac : prEntity.mac_addr);
            userLog.setCreateTime(prEntity.create_time);
            userLog.setPassMethod(prEntity.passby_method);
            // A null or non-numeric app_user_id leaves inner_app_user_id at 0.
            try {
				userLog.setInner_app_user_id(Long.valueOf(prEntity.app_user_id));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
            userLog.setPass_id(prEntity.pass_id);
            userLog.setPass_mode(prEntity.pass_mode);
            userLog.setAuto_switch(prEntity.auto_switch);
            userLog.setApp_version(deviceInfo.appVersion());
            userLog.setDevice_model(deviceInfo.deviceModel());
            userLog.setPlatform(deviceInfo.platform());
            userLog.setPlatform_version(deviceInfo.platformVersion());
            
            userLog.setStatus(UserLogStatus.New);
            if(String.valueOf(FAILBY_CARD).equals(prEntity.passby_method)){
            	// 刷卡失败的结果码记在同一时间的卡无效记录的 app_user_id 中
            	QDPassRecordEntity cardRecord = findCardSameRecord(prEntity, passlogs);
            	// With no paired record, or a paired app_user_id that is empty or not all digits,
            	// pass_result_code stays 0; a paired app_user_id of 7 gives a code of 7.
            	if(cardRecord != null){
            		if(!TextUtils.isEmpty(cardRecord.app_user_id) && TextUtils.isDigitsOnly(cardRecord.app_user_id)){
            			userLog.setPass_result_code(Integer.valueOf(cardRecord.app_user_id));            			
            		}
            	}
            }else{
            	// A null or non-numeric result code leaves the code at 0.
            	try {
            		userLog.setPass_result_code(Integer.valueOf(prEntity.pass_result_code));
            	} catch (NumberFormatException e) {
            		e.printStackTrace();
            	}
            }
            userLogList.add(userLog);
        }
        // Only records that passed the filter reach the trim, dedup and insert step.
        insertUserPasslogs(deviceMac, userLogList);
    }
    
    /**
     * 查找创建时间相同的卡无效记录.
     */
	private QDPassRecordEntity findCardSameRecord(QDPassRecordEntity prEntity, List<QDPassRecordEntity> passlogs) {
		// Searches the whole input, including records skipped above, and returns the first card
		// record whose create_time equals this one's; a card record with null create_time never
		// matches.
		for (QDPassRecordEntity qdPassRecordEntity : passlogs) {
			if(String.valueOf(FAILCODE_CARD).equals(qdPassRecordEntity.passby_method)){
				if(qdPassRecordEntity.create_time != null && qdPassRecordEntity.create_time.equals(prEntity.create_time))
					return qdPassRecordEntity;
			}
		}
		return null;
	}
    
    /**
     * 查询日志记录.
     */
    private List<UserPassLogV4> queryByMac(String deviceMac){
    	 ArrayList<UserPassLogV4> passlogs = new ArrayList<UserPassLogV4>();
    	 DBManager dbManager = DBManager.getInstance();
         String sql = "select * from " + UserPasslogColumns.TABLE_NAME + " where "
                 + UserPasslogColumns.DEVICE_MAC + " = '" + escapeSql(deviceMac) + "'";
         Cursor cursor = null;
         try {
        	 // A query or parse exception is printed and the rows gathered so far are returned, so
        	 // a failure yields fewer or no rows and dedup then removes nothing.
        	 cursor = dbManager.query(sql);
             parseCursor(passlogs, cursor);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}finally {
             if (cursor != null) {
                 cursor.close();
             }
         }
         return passlogs;
    }

    /**
     * 查询日志记录.
     */
    public ArrayList<UserPassLogV4> queryByCreatetimeAsc(int maxCount){
        ArrayList<UserPassLogV4> passlogs = new ArrayList<UserPassLogV4>();
        DBManager dbManager = DBManager.getInstance();
        // limit 0, n takes the first n rows, here the maxCount rows with the smallest create_time
        // text.
        String sql = "select * from " + UserPasslogColumns.TABLE_NAME +" order by "
                + UserPasslogColumns.CREATE_TIME + " asc "
                + " limit 0, " + maxCount;
        Cursor cursor = null;
        try {
        	cursor = dbManager.query(sql);
            parseCursor(passlogs, cursor);
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
	            if (cursor != null) {
	                cursor.close();
	        }
        }
        return passlogs;
    }

    /**
     * 查询日志记录.
     */
    public ArrayList<UserPassLogV4> queryTopPassLogOrderByCreatetime(String maxCount){
    	ArrayList<UserPassLogV4> passlogs = new ArrayList<UserPassLogV4>();
        DBManager dbManager = DBManager.getInstance();
        // Only rows still marked new, newest first; maxCount is concatenated as given, so it must
        // be numeric text.
        String sql = "select * from " + UserPasslogColumns.TABLE_NAME + " where "
                    + UserPasslogColumns.STATUS + " = '" + UserLogStatus.New + "' order by "
                    + UserPasslogColumns.CREATE_TIME + " desc "
                    + " limit 0, " + maxCount;
        Logdeal.D(TAG, "SQL == " + sql);
        Cursor cursor = null;
        try {
        	cursor = dbManager.query(sql);
        	parseCursor(passlogs, cursor);
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return passlogs;
    }

    /**
     * 数据库数据转数据结构.
     */
    private void parseCursor(ArrayList<UserPassLogV4> uplogs, Cursor cursor) {
        // A null or empty cursor adds nothing; the list passed in is appended to, not cleared.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // A row that fails to convert is printed and skipped, and the loop goes on with
                // the next row.
                try {
                	UserPassLogV4 uplog = new UserPassLogV4();
                    uplog.setId(cursor.getLong(cursor.getColumnIndex(UserPasslogColumns.ID)));
                    uplog.setStatus(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.STATUS)));
                    uplog.setIndex(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.INDEX)));
                    uplog.setAppUserID(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.APP_USER_ID)));
                    uplog.setRoomID(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.ROOM_ID)));
                    uplog.setServerID(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.SERVER_ID)));
                    uplog.setDeviceMac(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.DEVICE_MAC)));
                    uplog.setCreateTime(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.CREATE_TIME)));
                    uplog.setPassMethod(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.PASSMETHOD)));
                    uplog.setPass_result_code((cursor.getInt(cursor.getColumnIndex(UserPasslogColumns.PASS_RESULT_CDOE))));
                    
                    uplog.setInner_app_user_id((cursor.getInt(cursor.getColumnIndex(UserPasslogColumns.INNER_APP_USER_ID))));
                    uplog.setPass_id((cursor.getInt(cursor.getColumnIndex(UserPasslogColumns.PASS_ID))));
                    // Read as a string whatever storage type SQLite chose for the value.
                    uplog.setPass_mode(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.PASS_MODE)));
                    uplog.setApp_version(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.APP_VERSION)));
                    uplog.setDevice_model(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.DEVICE_MODEL)));
                    uplog.setAuto_switch(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.AUTO_SWITCH)));
                    uplog.setPlatform(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.PLATFORM)));
                    uplog.setPlatform_version(cursor.getString(cursor.getColumnIndex(UserPasslogColumns.PLATFORM_VERSION)));
                    uplogs.add(uplog);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 更新日志记录状态.
     */
    public void updateUserPassLogStates(List<Long> ids, String status){
        if(ids == null || ids.isEmpty()){
            return;
        }
        // Each entry holds only the row id and the new status.
        List<ContentValues> updateClause = new ArrayList<ContentValues>(ids.size());
        for (Long num : ids) {
            ContentValues cv = new ContentValues();
            cv.put(UserPasslogColumns.ID, num);
            cv.put(UserPasslogColumns.STATUS, status);
            updateClause.add(cv);
        }
        DBManager dbManage = DBManager.getInstance();
        dbManage.batchUpdateDataById(UserPasslogColumns.TABLE_NAME, updateClause);
    }

    /**
     * 更新日志记录.
     */
    public void updateUserPasslogs(List<UserPassLogV4> uplogs){
        if(uplogs == null || uplogs.isEmpty()){
            return;
        }
        List<ContentValues> updateClause = new ArrayList<ContentValues>(uplogs.size());
        for (UserPassLogV4 userPasslog : uplogs) {
        	// Uses the same mapping as insertion, so a record with id 0 yields values without an
        	// id column.
        	ContentValues cv = bean2ContentValues(userPasslog);
            updateClause.add(cv);
        }
        DBManager dbManage = DBManager.getInstance();
        dbManage.batchUpdateDataById(UserPasslogColumns.TABLE_NAME, updateClause);
    }

    /**
     * 按ID删除记录.
     */
    public boolean deletePasslogs(List<UserPassLogV4> uplogs){
        // Null or empty input returns false without calling DBManager; otherwise the result is the
        // one DBManager returns.
        if(uplogs == null || uplogs.isEmpty()){
            return false;
        }
        List<String> ids = new ArrayList<String>(uplogs.size());
        for (UserPassLogV4 userPasslog : uplogs) {
            // Ids are passed as strings; an object not read through parseCursor has id 0 unless
            // setId was called.
            ids.add(String.valueOf(userPasslog.getId()));
        }
        DBManager dbManage = DBManager.getInstance();
        return dbManage.batchDeleteDataFromIds(ids, UserPasslogColumns.TABLE_NAME);
    }
    
   /**
    * 查询最近的本地记录的index.
    */
	public int getCacheRecordIndexbyDeviceMac(String deviceMac) {
		DBManager dbManage = DBManager.getInstance();
		// The index column is TEXT, so the descending order compares strings; only the first row's
		// value is used.
		String sql = "select " + UserPasslogColumns.INDEX + " from "
				+ UserPasslogColumns.TABLE_NAME + " where "
				+ UserPasslogColumns.DEVICE_MAC + " = '" + escapeSql(deviceMac) + "' "
				+ "order by " + UserPasslogColumns.INDEX + " desc ";
		Logdeal.D(TAG," getCacheRecordIndexbyDeviceMac: " + sql);
		Cursor cursor = null;
		String index = null;
		try {
			cursor = dbManage.query(sql);
			if (cursor != null && cursor.moveToFirst()) {
				index = cursor.getString(cursor.getColumnIndex(UserPasslogColumns.INDEX));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// No row, a null value or any non-digit text gives 0; an index of 42 gives 42, while 4a
		// gives 0.
		if (index != null && index.matches("\\d+"))
			return Integer.parseInt(index);
		return 0;
	}
       
   /**
    * 查询最近的已上传的记录index.
    */
    public int getUploadRecordIndexbyDeviceMac(String deviceMac) {
        DBManager dbManage = DBManager.getInstance();
        // Same lookup as getCacheRecordIndexbyDeviceMac but limited to rows marked uploaded.
        String sql = "select " + UserPasslogColumns.INDEX + " from " + UserPasslogColumns.TABLE_NAME + " where "
                + UserPasslogColumns.DEVICE_MAC + " = '" + escapeSql(deviceMac) + "' AND "
                + UserPasslogColumns.STATUS + " = '" + UserLogStatus.Uploaded + "' "
                + "order by "
                + UserPasslogColumns.INDEX + " desc ";

        Logdeal.D(TAG," getUploadRecordIndexbyDeviceMac: " + sql);
        Cursor cursor = null;
        String index = null;
        try {
            cursor = dbManage.query(sql);
            if (cursor != null && cursor.moveToFirst()) {
                index = cursor.getString(cursor.getColumnIndex(UserPasslogColumns.INDEX));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Falls back to 0 when there is no uploaded row or the index is not all digits, the same
        // as the cache lookup.
        if(index != null && index.matches("\\d+"))
            return Integer.parseInt(index);
        return  0;
    }
}
