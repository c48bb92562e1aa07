/*
 * Names the columns of the userbluetoothdeviceinfo table and holds the SQL that creates it, plus
 * ALTER TABLE statements that each add one column. CREATE_TABLE already includes every column the
 * ALTER statements add, so a freshly created table needs none of them. In SQLite, running an ALTER
 * on a table that already has that column fails with a duplicate column error.
 */
package com.welvetec.door.v1.sqldatabase;

import android.provider.BaseColumns;

/**
 * 用户门禁信息表
 */
public class UserDoorDeviceInfoColumns implements BaseColumns {
	/**
	 * The ALTER strings hard-code this table name instead of using TABLE_NAME, so renaming the
	 * table means editing both.
	 */
	public static final String TABLE_NAME = "userbluetoothdeviceinfo";

    /**
     * Declared INTEGER PRIMARY KEY below, so SQLite treats it as the rowid and assigns a value
     * when an insert omits it. It is separate from BaseColumns' _id, which this table does not
     * create.
     */
    public static final String ID = "id";
    public static final String ROOMID = "roomid";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String PROJECT = "project";
    /**
     * The stored names differ from the Java field names: "mac" rather than devicemac, and "source"
     * rather than deviceSource.
     */
    public static final String MAC = "mac";
    public static final String WIFIRSSI = "wifirssi";
    public static final String BLUETOOTHRSSI = "bluetoothrssi";
    public static final String DESCRIPTION = "description";
    public static final String TYPE = "type";
    public static final String TIMER = "timer";
    public static final String VERSION = "version";
    public static final String APP_USER_ID = "app_user_id";
    public static final String DEVICE_SOURCE = "source";
    public static final String AREA_LIST = "area_list";
    public static final String POSITION_STR = "position_str";
    public static final String PERMISSION_TYPE = "permission_type";
    public static final String OUTER_PROJECT_ID = "outer_project_id";
	public static final String LEVEL = "level";
	public static final String FLOOR_NUM = "floor_num";
	public static final String FLOORS = "floors";
    
    /**
     * roomid through version have no explicit default, so they start as null. level and floor_num
     * default to 0 and the other text columns to null. The column order here differs from the
     * order of the constants.
     */
    public static final String CREATE_TABLE = "create table if not exists "+TABLE_NAME+"( "
    											+ ID + " INTEGER PRIMARY KEY,"
									    		+ ROOMID + " TEXT,"
								    		    + MAC + " TEXT,"
								    		    + DESCRIPTION + " TEXT,"
								    		    + TYPE + " TEXT,"
								    		    + TIMER + " TEXT,"
								    		    + WIFIRSSI + " TEXT,"
							    		        + BLUETOOTHRSSI + " TEXT,"
							    		        + VERSION + " TEXT,"
												+ APP_USER_ID + " TEXT default null,"
												+ PROVINCE + " TEXT default null,"
												+ CITY + " TEXT default null,"
												+ PROJECT + " TEXT default null,"
												+ AREA_LIST + " TEXT default null,"
												+ POSITION_STR + " TEXT default null,"
												+ PERMISSION_TYPE + " TEXT default null,"
												+ DEVICE_SOURCE + " TEXT default null,"
												+ OUTER_PROJECT_ID + " TEXT default null,"
												+ LEVEL + " INTEGER default 0,"
												+ FLOOR_NUM + " INTEGER default 0,"
												+ FLOORS + " TEXT default null"
									    		+ " );";

	/**
	 * Because each added column has a default, rows that already exist read null or 0 for it right
	 * after the ALTER.
	 */
	public static final String ALTER_COLUMN_NAME_AT_V2 = " alter table userbluetoothdeviceinfo add column app_user_id text default null;";
	public static final String ALTER_COLUMN_PROVINCE_AT_V2_1 = " alter table userbluetoothdeviceinfo add column province text default null;";
	public static final String ALTER_COLUMN_CITY_AT_V2_1 = " alter table userbluetoothdeviceinfo add column city text default null;";
	public static final String ALTER_COLUMN_PROJECT_AT_V2_1 = " alter table userbluetoothdeviceinfo add column project text default null;";
	public static final String ALTER_COLUMN_DEVICE_SOURCE_V4 = " alter table userbluetoothdeviceinfo add column source text default null;";
	public static final String ALTER_COLUMN_AREA_LIST_V4 = " alter table userbluetoothdeviceinfo add column area_list text default null;";
	public static final String ALTER_COLUMN_POSITION_STR_V4 = " alter table userbluetoothdeviceinfo add column position_str text default null;";
	public static final String ALTER_COLUMN_PERMISSION_TYPE_V4 = " alter table userbluetoothdeviceinfo add column permission_type text default null;";
	public static final String ALTER_COLUMN_OUTER_PROJECT_ID_AT_V18 = " alter table userbluetoothdeviceinfo add column outer_project_id text default null;";
	/**
	 * level and floor_num are added as INTEGER default 0, so older rows read 0, matching the int
	 * fields in UserDoorDeviceInfo.
	 */
	public static final String ALTER_COLUMN_LEVEL_AT_V18 = " alter table userbluetoothdeviceinfo add column level INTEGER default 0;";
	public static final String ALTER_COLUMN_FLOOR_NUM_AT_V19 = " alter table userbluetoothdeviceinfo add column floor_num INTEGER default 0;";
	public static final String ALTER_COLUMN_FLOORS_AT_V19 = " alter table userbluetoothdeviceinfo add column floors TEXT default null;";
}
