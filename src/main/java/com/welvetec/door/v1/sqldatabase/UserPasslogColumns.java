/*
 * Names the columns of the local pass-log table and builds the SQL that creates, drops and extends
 * it. CREATE_TABLE already includes every column, while each ALTER string adds one column with the
 * same type and default as in CREATE_TABLE, for a table that lacks it. UserPasslogManager uses
 * these names for its queries, inserts and updates.
 */
package com.welvetec.door.v1.sqldatabase;

import android.provider.BaseColumns;

/**
 * 通行日志表.
 * 
 * @see #TABLE_NAME 表名.
 * @see #ID 本地数据库ID.
 * @see #STATUS 状态 （已上传、未上传）.
 * @see #INDEX 看结构存储的是服务端分配的index.
 * @see #APP_USER_ID 用户ID.
 * @see #ROOM_ID 开门房间ID.
 * @see #SERVER_ID 服务器PassID.
 * @see #DEVICE_MAC 设备Mac地址.
 * @see #PASSMETHOD 开门方式.
 * @see #PASS_RESULT_CDOE 开锁结果.
 * @see #CREATE_TIME 创建时间.
 * @see #INNER_APP_USER_ID 内部用户ID.
 * @see #PASS_ID 服务器PassID.
 * @see #PASS_MODE 开门模式.
 * @see #APP_VERSION APP版本号.
 * @see #DEVICE_MODEL 手机型号.
 * @see #AUTO_SWITCH 自动开锁.
 * @see #PLATFORM 手机系统.
 * @see #PLATFORM_VERSION 手机系统版本.
 */
public class UserPasslogColumns implements BaseColumns {
    public static final String TABLE_NAME = "userpasslog";
    public static final String ID = "id";
    public static final String STATUS = "status";
    /**
     * The Java name and the column name differ; queries must use this constant, not the word
     * index.
     */
    public static final String INDEX = "recordindex";
    public static final String APP_USER_ID = "appuserid";
    public static final String ROOM_ID = "roomid";
    public static final String SERVER_ID = "serverid";
    public static final String DEVICE_MAC = "devicemac";
    public static final String PASSMETHOD = "passmethod";
    /**
     * Its value must stay equal to the literal passresultcode written into CREATE_TABLE.
     */
    public static final String PASS_RESULT_CDOE = "passresultcode";
    public static final String CREATE_TIME = "createtime";
    public static final String INNER_APP_USER_ID = "inner_app_user_id";
    public static final String PASS_ID = "pass_id";
    public static final String PASS_MODE = "pass_mode";
    public static final String APP_VERSION = "app_version";
    public static final String DEVICE_MODEL = "device_model";
    public static final String AUTO_SWITCH = "auto_switch";
    public static final String PLATFORM = "platform";
    public static final String PLATFORM_VERSION = "platform_version";


    /**
     * Columns that also have ALTER statements are declared here too, so a table made from this
     * string needs none of the ALTER statements below.
     */
    public static final String CREATE_TABLE = "create table if not exists "
            + TABLE_NAME
            + "( "
            + ID + " INTEGER PRIMARY KEY,"
            + STATUS + " TEXT,"
            + INDEX + " TEXT,"
            + APP_USER_ID + " TEXT,"
            + ROOM_ID + " TEXT,"
            + SERVER_ID + " TEXT,"
            + DEVICE_MAC + " TEXT,"
            + CREATE_TIME + " TEXT,"
            + PASSMETHOD + " TEXT,"
            + "passresultcode INTEGER default 0,"   //开锁结果
            + INNER_APP_USER_ID + " INTEGER default 0,"
            + PASS_ID + " INTEGER default 0,"
            + PASS_MODE + " INTEGER default 0,"
            + APP_VERSION + " TEXT default null,"
            + DEVICE_MODEL + " TEXT default null,"
            + AUTO_SWITCH + " TEXT default null,"
            + PLATFORM + " TEXT default null,"
            + PLATFORM_VERSION + " TEXT default null"
            + " );";
    /**
     * Removes the table with all its rows and raises no error if the table is absent.
     */
    public static final String DROP_TABLE = "drop table if exists "
            + TABLE_NAME;

    /**
     * SQLite rejects ADD COLUMN for a column that already exists, so each ALTER statement works
     * only on a table without that column; existing rows get the default, 0 here.
     */
    public static final String ALTER_COLUMN_INNER_APP_USER_ID = " alter table "
            + TABLE_NAME
            + " add column "
            + INNER_APP_USER_ID
            + " INTEGER default 0;";

    public static final String ALTER_PASS_ID = " alter table "
            + TABLE_NAME
            + " add column "
            + PASS_ID
            + " INTEGER default 0;";

    public static final String ALTER_PASS_MODE = " alter table "
            + TABLE_NAME
            + " add column "
            + PASS_MODE
            + " INTEGER default 0;";

    public static final String ALTER_COLUMN_PASS_RESULT_CDOE = " alter table "
            + TABLE_NAME
            + " add column "
            + PASS_RESULT_CDOE
            + " INTEGER default 0;";

    /**
     * TEXT columns added this way hold null in every row that existed before the ALTER.
     */
    public static final String ALTER_APP_VERSION = " alter table "
            + TABLE_NAME
            + " add column "
            + APP_VERSION
            + " TEXT default null ;";

    public static final String ALTER_DEVICE_MODEL = " alter table "
            + TABLE_NAME
            + " add column "
            + DEVICE_MODEL
            + " TEXT default null ;";

    public static final String ALTER_AUTO_SWITCH = " alter table "
            + TABLE_NAME
            + " add column "
            + AUTO_SWITCH
            + " TEXT default null ;";

    public static final String ALTER_PLATFORM = " alter table "
            + TABLE_NAME
            + " add column "
            + PLATFORM
            + " TEXT default null ;";

    public static final String ALTER_PLATFORM_VERSION = " alter table "
            + TABLE_NAME
            + " add column "
            + PLATFORM_VERSION
            + " TEXT default null ;";

}
