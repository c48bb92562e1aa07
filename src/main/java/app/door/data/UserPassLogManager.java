/*
 * Turns door pass records into rows of the USER_PASS_LOG table and reads them back. saveRecords
 * maps each incoming record to a UserPassLogEntry. insertUserPassLogs then trims the table once it
 * holds more than 1000 rows, drops entries already stored for the same device, and inserts the
 * rest with status "new". getNewLogs reads rows still marked "new", updateStatus changes their
 * status, and deleteLogs removes rows by id. Every read goes through fillLogs.
 */
package app.door.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class UserPassLogManager {
	public static UserPassLogManager getInstance() {
		return InstanceHolder.instance;
	}
	
	private ContentValues buildContentValues(UserPassLogEntry log) {
		ContentValues values = new ContentValues();
		values.put("person_id", log.personId);
		values.put("tenant_id", log.tenantId);
		values.put("device_code", log.deviceCode);
		values.put("device_sn", log.deviceSn);
		values.put("pass_id", log.passId);
		values.put("pass_type", log.passType);
		values.put("card_no", log.cardNo);
		values.put("password", log.password);
		values.put("operation_result", log.operationResult);
		values.put("record_time", log.recordTime);
		// Every inserted row starts as "new". getNewLogs selects on that status until updateStatus
		// sets another one.
		values.put("status", "new");
		return values;
	}
	
	/**
	 * Returns every stored row whose device_sn matches, or an empty list if the query throws.
	 */
	private List<UserPassLogEntry> getLogsByDeviceSn(String deviceSn) {
		ArrayList<UserPassLogEntry> list = new ArrayList<UserPassLogEntry>();
		DoorDatabase database = DoorDatabase.getInstance();
		Cursor cursor = null;
		try{
	    	cursor = database.query("USER_PASS_LOG", null, "device_sn =? ", new String[] {deviceSn});
	    	fillLogs(list, cursor);
    	}catch(Exception e) {
    		e.printStackTrace();
    	} finally {
    		if(cursor != null) {
    			cursor.close();
    		}
    	}
		return list;
	}
	
	private void insertUserPassLogs(String macAddress, List<UserPassLogEntry> logs) {
		Logdeal.D("UserPasslogManager", "insertUserPassLogs count == " + logs.size());
		DoorDatabase  db = DoorDatabase.getInstance();
		// Example: with 1001 rows stored, the 500 with the smallest record_time are deleted before
		// inserting. With exactly 1000 rows, nothing is deleted.
		int count = db.countRows("USER_PASS_LOG");
		Logdeal.D("UserPasslogManager", "count == " + count);
		// 超过1000条时删除最早的500条
		if(count > 1000) {
			this.deleteLogs(this.getRecentLogs(500));
		}
		// 去掉该设备已保存过的记录
		List<UserPassLogEntry> oldLogs = this.getLogsByDeviceSn(macAddress);
		// Walks backwards so that removing index i does not shift entries not yet checked.
		// contains uses UserPassLogEntry.equals, so a new entry without an id matches a stored row
		// with the same time, person, tenant, device, pass type and result. The removals change
		// the caller's list.
		for(int i = logs.size() - 1; i >= 0; i--) {
			UserPassLogEntry log = logs.get(i);
			if(oldLogs.contains(log)) {
				logs.remove(i);
			}
		}
		Logdeal.D("UserPasslogManager", "insertUserPassLogs count == " + logs.size());
		db = DoorDatabase.getInstance();
		List<ContentValues> valueList = new ArrayList<ContentValues>();
		for(UserPassLogEntry log : logs) {
			valueList.add(buildContentValues(log));
		}
		db.insertRows("USER_PASS_LOG", valueList);
	}
	
	/**
	 * A row that throws while being read is printed and skipped. A null or empty cursor adds
	 * nothing.
	 */
	private void fillLogs(ArrayList<UserPassLogEntry> list, Cursor cursor) {
	     if(cursor != null && cursor.getCount() > 0) {
	       while (cursor.moveToNext()) {
	    	   try{
	    		   UserPassLogEntry log = new UserPassLogEntry();
	        		log.id = cursor.getLong(cursor.getColumnIndex("_id"));
	        		log.personId = cursor.getString(cursor.getColumnIndex("person_id"));
	        		log.tenantId = cursor.getString(cursor.getColumnIndex("tenant_id"));
	        		log.deviceCode = cursor.getString(cursor.getColumnIndex("device_code"));
	        		log.deviceSn = cursor.getString(cursor.getColumnIndex("device_sn"));
	        		log.passId = cursor.getString(cursor.getColumnIndex("pass_id"));
	        		log.passType = cursor.getString(cursor.getColumnIndex("pass_type"));
	        		log.cardNo = cursor.getString(cursor.getColumnIndex("card_no"));
	        		log.password = cursor.getString(cursor.getColumnIndex("password"));
	        		log.operationResult = cursor.getString(cursor.getColumnIndex("operation_result"));
	        		log.recordTime = cursor.getLong(cursor.getColumnIndex("record_time"));
	        		list.add(log);
	    		} catch(Exception e) {
	    			e.printStackTrace();
	    		}
	        }
	     }	
	}
	
	/**
	 * Orders by record_time ascending, so it returns the limit rows with the smallest record_time.
	 * insertUserPassLogs uses this to delete the earliest rows.
	 */
	public ArrayList<UserPassLogEntry>  getRecentLogs(int limit) {
        ArrayList<UserPassLogEntry> list = new ArrayList<UserPassLogEntry>();
        Cursor cursor = null;
        try {
           cursor = DoorDatabase.getInstance().queryDetailed("USER_PASS_LOG", null, null, null, 
        		   null, null, "record_time ASC ", String.valueOf(limit));
           fillLogs(list, cursor);
        } catch(Exception e) {
        	e.printStackTrace();
        } finally {
        	if(cursor != null) {
        		cursor.close();
        	}
        }
        return list;
	}
	
	public void saveRecords(String deviceCode, String macAddress, List<QDPassRecordEntity> records) {
		if(records == null || records.isEmpty()) {
			return;
		}
		List<UserPassLogEntry> logs = new ArrayList<UserPassLogEntry>(records.size());
		UserPassLogEntry log = null;
		for(int i = 0; i < records.size(); i++) {
			log = new UserPassLogEntry();
			QDPassRecordEntity record = records.get(i);			
			// Pass methods "14", "15" and "16" store app_user_id as cardNo. Any other method
			// stores it as personId.
			switch(record.passby_method) {
			case "14":
			case "15":
			case "16":
				log.cardNo = record.app_user_id;
				break;
			default:
				log.setPersonId(record.app_user_id);
				break;
			}
			log.setDeviceCode(deviceCode);
			// A null or empty mac_addr falls back to the macAddress passed in.
			log.setDeviceSn(TextUtils.isEmpty(record.mac_addr) ? macAddress : record.mac_addr);
			log.setPassType(record.passby_method);
			// Falls back to now when create_time is missing or unparsable. Note that this fallback
			// is in seconds, like create_time.
			long recordTime = System.currentTimeMillis() / 1000;
			if(record.create_time != null) {
				try {
					recordTime = Long.parseLong(record.create_time);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
			// Converts seconds to milliseconds, e.g. "120" becomes 120000.
			log.setRecordTime(recordTime * 1000);
			log.setOperationResult(record.pass_result_code);
			logs.add(log);
		}
		// insertUserPassLogs may remove duplicate entries from logs before inserting the rest.
		this.insertUserPassLogs(macAddress, logs);
	}
	
	/**
	 * Does nothing for a null or empty list. Otherwise it pairs each id with the new status in its
	 * own ContentValues and passes them all to updateById in one call.
	 */
	public void updateStatus(List<Long> idList, String status) {
		if(idList == null || idList.isEmpty()) {
			return;
		}
		List<ContentValues> list = new ArrayList<ContentValues>(idList.size());
		for(Long id: idList) {
			ContentValues values = new ContentValues();
			values.put("_id", id);
			values.put("status", status);
			list.add(values);
		}
		DoorDatabase.getInstance().updateById("USER_PASS_LOG", list);
	}
	
	/**
	 * Returns false without a database call for a null or empty list. Otherwise it collects each
	 * entry's id as a string and returns the result of deleteByIds.
	 */
	public boolean deleteLogs(List<UserPassLogEntry> logs) {
    	if(logs == null || logs.isEmpty()) {
    		return false;
    	}
    	List<String> idList = new ArrayList<String>(logs.size());
    	for(UserPassLogEntry log: logs) {
    		idList.add(String.valueOf(log.getId()));
    	}
    	return DoorDatabase.getInstance().deleteByIds(idList, "USER_PASS_LOG");
    }
	
	/**
	 * Returns up to limit rows still marked "new", newest record_time first, or an empty list if
	 * the query fails.
	 */
	public ArrayList<UserPassLogEntry>  getNewLogs(int limit) {
        ArrayList<UserPassLogEntry> list = new ArrayList<UserPassLogEntry>();
        Cursor cursor = null;
        try {
           cursor = DoorDatabase.getInstance().queryDetailed("USER_PASS_LOG", null, "status = ?", new String[] {"new"},
        		  null, null, "record_time DESC ", String.valueOf(limit));
           fillLogs(list, cursor);
        } catch(Exception e) {
        	e.printStackTrace();
        } finally {
        	if(cursor != null) {
        		cursor.close();
        	}
        }
        return list;
	}
	
	private UserPassLogManager() {}
	
	public static class InstanceHolder{
		public final static UserPassLogManager instance = new UserPassLogManager();
	}	
	
}
