/*
 * Inserts, queries, updates and deletes card log rows through the shared DBManager, using one
 * instance reached by getInstance. Every public method is synchronized on that instance, so calls
 * from different threads run one at a time. Reads go through packetOpendoorRFCardLog, which maps
 * each cursor row back into an OpendoorRFCardLog. Query methods return an empty list when nothing
 * matches and null when the query throws. Updates and deletes address rows by their generated id,
 * while inserts rely on the table's unique constraint to replace matching rows.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.opendoor.Logdeal;

import java.util.ArrayList;
import java.util.List;

public class OpendoorRFCardLogManager {
	private static final String TAG = "QC202/OpendoorRFCardManager";
    /**
     * The static manager is created when this nested class is first initialized, which getInstance
     * triggers on its first call.
     */
    public static class InnerOpendoorRFCardManager {
        public static OpendoorRFCardLogManager manager = new OpendoorRFCardLogManager();

        private InnerOpendoorRFCardManager() {
        }
    }

    public static OpendoorRFCardLogManager getInstance() {
        return InnerOpendoorRFCardManager.manager;
    }

    private Object mLock = new Object();

    // On a query failure the log is treated as already existing
    private boolean isExistsOpendoorCardLog(OpendoorRFCardLog log) {
        Cursor cursor = null;
        try {
            cursor = DBManager.getInstance().query(OpendoorRFCardLogColumns.TABLE_NAME, null,
                      OpendoorRFCardLogColumns.APP_USER_ID + "=? AND " + OpendoorRFCardLogColumns.CARD_NO + "=?",
                      new String[] {log.getApp_user_id(), "" + log.getCard_no()});
            // A row counts as existing when user and card number match, whatever its mac or state.
            return cursor != null && cursor.getCount() > 0;
        } catch (Exception e) {
            Logdeal.D(TAG, "isExistsOpendoorCardLog...Exception:", e);
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns true without touching the database when the log or its id is null; otherwise it
     * returns the result of deleting the row with that id.
     */
    public synchronized boolean deleteOpendoorRFCardLog(OpendoorRFCardLog log) {
        boolean isSuccess = true;
        if(log != null && log.getId() != null) {
        	isSuccess = DBManager.getInstance().deleteDataFromId(Long.toString(log.getId()), OpendoorRFCardLogColumns.TABLE_NAME);
		}
        return isSuccess;
    }

    /**
     * A null or empty list returns true. Every log must carry a non-null id, because unboxing it
     * for Long.toString throws a NullPointerException, and this method does not catch it.
     */
    public synchronized boolean deleteOpendoorRFCardLogs(List<OpendoorRFCardLog> list) {
        boolean isSuccess = true;
        if(list != null && list.size() > 0) {
        	List<String> mStrList = new ArrayList<String>();
        	for(OpendoorRFCardLog log : list){
        		mStrList.add(Long.toString(log.getId()));
        	}
        	isSuccess = DBManager.getInstance().batchDeleteDataFromIds(mStrList, OpendoorRFCardLogColumns.TABLE_NAME);
        }
        return isSuccess;
    }
    
    /**
     * Rows come back in whatever order the query yields them. The result is null if the query
     * throws or gives no cursor.
     */
    public synchronized List<OpendoorRFCardLog> getAllOpendoorRFCardLogs(String appUserId) {
        List<OpendoorRFCardLog> result = null;
        Cursor cursor = null;
        try {
            cursor = DBManager.getInstance().query(OpendoorRFCardLogColumns.TABLE_NAME, null,
            		  OpendoorRFCardLogColumns.APP_USER_ID + "=?",
                      new String[] {appUserId});
            if (cursor != null) {
                result = packetOpendoorRFCardLog(cursor);
            }
        } catch (Exception e) {
            Logdeal.D(TAG, "getAllOpendoorRFCardLogs...Exception:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
    
    public synchronized List<OpendoorRFCardLog> getOpendoorRFCardLogsByIsUpload(String appUserId, OpendoorRFCard.State state,
    		boolean filterUpload, int limit) {
        List<OpendoorRFCardLog> result = null;
        Cursor cursor = null;
        try {
        	// Picks up to limit distinct macs among the user's rows with the given flag and state,
        	// then keeps a row only if its rank by id within its mac is at most limit. Example
        	// with limit 2: mac A has ids 1, 3 and 5, and mac B has ids 2 and 4. A keeps 1 and 3
        	// (5 ranks third), and B keeps 2 and 4, so at most limit times limit rows are
        	// returned. The limit is bound as text, so it is cast so the count is compared as a
        	// number.
        	String sql = "SELECT * FROM OpendoorRFCardLog logA "
        				+ " WHERE logA.app_user_id =? "
        				+ " AND logA.is_upload =? "
        				+ " AND logA.card_state =? "
						+ " AND logA.mac IN "
						+ "   (SELECT mac FROM OpendoorRFCardLog logB "
						+ "   WHERE logB.app_user_id =? "
						+ "    AND logB.is_upload =? "
						+ "    AND logB.card_state =? "
						+ "    GROUP BY logB.mac LIMIT ? "
						+ "   ) AND (SELECT count(1) "
						+ "FROM OpendoorRFCardLog logC "
						+ "      WHERE logC.app_user_id =? "
						+ "      AND logC.is_upload =? "
						+ "  \t  AND logC.card_state =? "
						+ "      AND logC.mac = logA.mac "
						+ "     AND logC.id <= logA.id "
						+ "  ) <= CAST(? AS INTEGER)";
            // true selects rows with is_upload 1; false selects rows with 0.
            String isUpload = Integer.toString(filterUpload ? 1 : 0);
            // Matches the ordinal encoding used on insert. A null state throws here, inside the
            // try, so the method logs the error and returns null.
            String stateStr = Integer.toString(state.ordinal());
            String limitStr = Integer.toString(limit);
			// The eleven arguments follow the placeholders in order: three for the outer filter,
			// four for the mac subquery, and four for the rank count.
			cursor = DBManager.getInstance().query(sql,
                      new String[]{
						appUserId,isUpload,stateStr,
						appUserId,isUpload,stateStr,limitStr,
						appUserId,isUpload,stateStr,limitStr});

            if (cursor != null) {
                result = packetOpendoorRFCardLog(cursor);
            }
        } catch (Exception e) {
            Logdeal.D(TAG, "getOpendoorRFCardLogsByState...Exception:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Returns the newest rows first by create_time, across all macs, skipping rows whose state is
     * DEFAULT, with at most limit rows.
     */
    public synchronized List<OpendoorRFCardLog> getOpendoorRFCardLogsByIsUpload(String appUserId, boolean filterUpload, int limit) {
        List<OpendoorRFCardLog> result = null;
        Cursor cursor = null;
        try {
            String sql = "SELECT * FROM OpendoorRFCardLog WHERE app_user_id = ? " +
                    " AND is_upload = ? " +
                    " AND card_state <> ? " +
                    " ORDER BY create_time DESC " +
                    " LIMIT ?";
            String isUpload = Integer.toString(filterUpload ? 1 : 0);
            String stateStr = Integer.toString(OpendoorRFCard.State.DEFAULT.ordinal());
            String limitStr = Integer.toString(limit);
            cursor = DBManager.getInstance().query(sql, new String[]{appUserId, isUpload, stateStr, limitStr});
            if (cursor != null) {
                result = packetOpendoorRFCardLog(cursor);
            }
        } catch (Exception e) {
            Logdeal.D(TAG, "getOpendoorRFCardLogsByState...Exception:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

	/**
	 * Each ContentValues leaves out the id so SQLite assigns one. A log with a null card state
	 * throws a NullPointerException at ordinal(), and with no try block it leaves this method
	 * before anything is written.
	 */
	public synchronized void insertOpendoorRFCardLogs(List<OpendoorRFCardLog> list) {
		if (list != null && list.size() > 0) {
			Logdeal.D(TAG, "insertOpendoorRFCardLogs");
			List<ContentValues> mContentValuesList = new ArrayList<ContentValues>();
			for (OpendoorRFCardLog log : list) {
				ContentValues values = new ContentValues();
				values.put(OpendoorRFCardLogColumns.APP_USER_ID,
						log.getApp_user_id());
				values.put(OpendoorRFCardLogColumns.CARD_NO, log.getCard_no());
				values.put(OpendoorRFCardLogColumns.DEVICE_MAC, log.getMac());
				values.put(OpendoorRFCardLogColumns.CARD_TIMESTAMP,
						log.getCard_timestamp());
				values.put(OpendoorRFCardLogColumns.CARD_STATE, log
						.getCard_state().ordinal());
				values.put(OpendoorRFCardLogColumns.IS_UPLOAD,
						log.getIsUpload());
				values.put(OpendoorRFCardLogColumns.CREATE_TIME,
						log.getCreate_time());
				mContentValuesList.add(values);
			}
			if (mContentValuesList.size() > 0) {
				DBManager.getInstance().batchInsertOrReplaceData(
						OpendoorRFCardLogColumns.TABLE_NAME, mContentValuesList);
			}
		}
	}
    
    /**
     * Writes only user, card number, mac and upload flag to the row with this id; state and both
     * timestamps keep their stored values. Returns true without database access when the log or
     * its id is null.
     */
    public synchronized boolean updateOpendoorRFCardLog(OpendoorRFCardLog log) {
    	boolean isSuccess = true;
        if(log != null && log.getId() != null) {
        	ContentValues values = new ContentValues();
    		values.put(OpendoorRFCardLogColumns.APP_USER_ID, log.getApp_user_id());
    		values.put(OpendoorRFCardLogColumns.CARD_NO, log.getCard_no());
    		values.put(OpendoorRFCardLogColumns.DEVICE_MAC, log.getMac());
    		values.put(OpendoorRFCardLogColumns.IS_UPLOAD, log.getIsUpload());
        	isSuccess = DBManager.getInstance().updateData(values, OpendoorRFCardLogColumns.TABLE_NAME, 
          			  OpendoorRFCardLogColumns.ID + "=?", new String[]{Long.toString(log.getId())});
		}
    	return isSuccess;
    }

    /**
     * When isUpdate is null, each log keeps its own upload flag; TRUE writes 1 and FALSE writes 0
     * to every row. A null or empty list returns true.
     */
    public synchronized boolean updateOpendoorRFCardLogs(List<OpendoorRFCardLog> list, Boolean isUpdate) {
        boolean isSuccess = true;
        if(list != null && list.size() > 0) {
        	List<ContentValues> mContentValuesList = new ArrayList<ContentValues>();
			for(OpendoorRFCardLog log : list) {
				ContentValues values = new ContentValues();
				// The row id travels inside each ContentValues, since the batch call takes no
				// separate selection.
				values.put(OpendoorRFCardLogColumns.ID, log.getId());
				values.put(OpendoorRFCardLogColumns.APP_USER_ID, log.getApp_user_id());
				values.put(OpendoorRFCardLogColumns.CARD_NO, log.getCard_no());
				values.put(OpendoorRFCardLogColumns.DEVICE_MAC, log.getMac());
				values.put(OpendoorRFCardLogColumns.IS_UPLOAD, isUpdate != null ? (isUpdate ? 1 : 0) : log.getIsUpload());
				mContentValuesList.add(values);
			}
			isSuccess = DBManager.getInstance().batchUpdateDataById(OpendoorRFCardLogColumns.TABLE_NAME, mContentValuesList);
		} else {
			isSuccess = true;
		}
        return isSuccess;
    }

    /**
     * Columns are looked up by name, so the order of SELECT * columns does not matter. Starting
     * from a fresh cursor, moveToNext visits every row; the caller still owns and closes the
     * cursor.
     */
    private List<OpendoorRFCardLog> packetOpendoorRFCardLog(Cursor cursor) {
        List<OpendoorRFCardLog> list = new ArrayList<OpendoorRFCardLog>();
        while (cursor.moveToNext()) {
        	OpendoorRFCardLog log = new OpendoorRFCardLog();
            log.setId(cursor.getLong(cursor
                    .getColumnIndex(OpendoorRFCardLogColumns.ID)));
            log.setApp_user_id(cursor.getString(cursor
                    .getColumnIndex(OpendoorRFCardLogColumns.APP_USER_ID)));
            log.setMac(cursor.getString(cursor
                    .getColumnIndex(OpendoorRFCardLogColumns.DEVICE_MAC)));
            log.setCard_no(cursor.getLong(cursor
                    .getColumnIndex(OpendoorRFCardLogColumns.CARD_NO)));
            log.setIsUpload(cursor.getInt(cursor
                    .getColumnIndex(OpendoorRFCardLogColumns.IS_UPLOAD)));
            // State is decoded from the stored ordinal by parseState.
            log.setCard_state(OpendoorRFCard.State.parseState(cursor.getInt(cursor
                    .getColumnIndex(OpendoorRFCardLogColumns.CARD_STATE))));
            log.setCard_timestamp(cursor.getLong(cursor
                    .getColumnIndex(OpendoorRFCardLogColumns.CARD_TIMESTAMP)));
            log.setCreate_time(cursor.getLong(cursor
                    .getColumnIndex(OpendoorRFCardLogColumns.CREATE_TIME)));
            list.add(log);
        }

        return list;
    }
}
