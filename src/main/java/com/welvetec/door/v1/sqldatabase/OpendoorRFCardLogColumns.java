/*
 * Names the columns of the OpendoorRFCardLog SQLite table and holds the statement that creates it.
 * The manager uses these names as selection columns and ContentValues keys, so each constant must
 * match the CREATE_TABLE text.
 */
package com.welvetec.door.v1.sqldatabase;

public class OpendoorRFCardLogColumns {
	public static final String ID = "id";
	public static final String APP_USER_ID = "app_user_id";
	public static final String DEVICE_MAC = "mac";
	public static final String CARD_NO = "card_no";
	public static final String CARD_STATE = "card_state";
	public static final String CARD_TIMESTAMP = "card_timestamp";
	public static final String IS_UPLOAD = "is_upload";
	public static final String CREATE_TIME = "create_time";
	
	public static final String TABLE_NAME = "OpendoorRFCardLog";
	
	/**
	 * With ON CONFLICT REPLACE, inserting a row with the same user, mac, card number, state and
	 * card timestamp deletes the old row and stores the new one under a fresh id, so its upload
	 * flag and create time are overwritten rather than duplicated.
	 */
	public static final String CREATE_TABLE 
		= "CREATE TABLE IF NOT EXISTS OpendoorRFCardLog ("
		+ "id INTEGER PRIMARY KEY AUTOINCREMENT," 
		+ "app_user_id TEXT DEFAULT NULL," 
		+ "mac TEXT DEFAULT NULL," 
		+ "card_no INTEGER DEFAULT 0," 
		+ "card_state INTEGER DEFAULT 0,"
		+ "card_timestamp INTEGER DEFAULT 0,"
		+ "is_upload INTEGER DEFAULT 0,"
		+ "create_time INTEGER DEFAULT 0," 
		+ "UNIQUE(" + APP_USER_ID + "," + DEVICE_MAC + "," + CARD_NO + "," + CARD_STATE + "," + CARD_TIMESTAMP + ") ON CONFLICT REPLACE );";
}
