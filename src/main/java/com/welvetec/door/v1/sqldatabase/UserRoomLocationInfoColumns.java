/*
 * Names the user room location table, its columns and the SQL that creates, drops and extends it.
 * The manager builds its queries and values from these constants, so renaming a column here
 * changes both the schema and every read and write. Rows of all users share the one table and are
 * told apart by app_user_id.
 */
package com.welvetec.door.v1.sqldatabase;

import android.provider.BaseColumns;

/**
 * 该表用来存储所有用户的房间的位置信息，区分用户用app_user_id字段。
 */
public class UserRoomLocationInfoColumns implements BaseColumns {
    /**
     * 在数据库中使用的表名
     */
    public static final String TABLE_NAME = "userroomlocationinfo";

    //region 字段定义
    public static final String ID = "id";
    /**
     * Filter column for every per-user query and delete. It has no unique constraint in
     * CREATE_TABLE, so one user can own many rows.
     */
    public static final String APP_USER_ID = "app_user_id";

    public static final String PROVINCE = "province";

    public static final String CITY = "city";

    public static final String PROJECT = "project";
    public static final String OUTER_PROJECT_ID = "outer_project_id";
    /**
     * The column is _group because GROUP is a reserved word in SQL, while the Java field on the
     * row class is still named group.
     */
    public static final String GROUP = "_group";
    public static final String OUTER_GROUP_ID = "outer_group_id";
    public static final String BUILD = "build";
    public static final String OUTER_BUILD_ID = "outer_build_id";
    public static final String UNIT = "unit";
    public static final String FLOOR = "floor";
    /**
     * Stored as INTEGER and read back with getLong, so a value in the full long range is kept as
     * it was written.
     */
    public static final String PROJECT_GROUP_BUILD_UNIT_ID = "project_group_build_unit_id";
    public static final String PASSWORD_NUM = "password_num";


    //endregion

    /**
     * 创建表的语句
     */
    public final static String CREATE_TABLE = "create table if not exists  " +
            TABLE_NAME +
            "( " + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            APP_USER_ID + " TEXT default null," +
            PROVINCE + " TEXT default null," +
            CITY + " TEXT default null," +
            PROJECT + " TEXT default null," +
            OUTER_PROJECT_ID + " TEXT default null," +
            GROUP + " TEXT default null," +
            OUTER_GROUP_ID + " TEXT default null," +
            BUILD + " TEXT default null," +
            OUTER_BUILD_ID + " TEXT default null," +
            UNIT + " TEXT default null," +
            FLOOR + " INTEGER default 0," +
            PROJECT_GROUP_BUILD_UNIT_ID + " INTEGER default 0," +
            PASSWORD_NUM + " INTEGER default 0" +
            " );";

    /**
     * 用来删除表的语句
     */
    public final static String DROP_TABLE = "drop table if exists " + TABLE_NAME;

    /**
     * Each ALTER_..._AT_V19 statement adds one column to a table made without it, using the same
     * type and default that CREATE_TABLE gives that column. SQLite rejects ADD COLUMN for a column
     * that already exists, so each must run only against a table that lacks it. Rows already
     * present get the default, which is null for text columns.
     */
    public static final String ALTER_COLUMN_PROVINCE_AT_V19 = " alter table " + TABLE_NAME +
            " add column " +
            PROVINCE + " TEXT default null;";

    public static final String ALTER_COLUMN_CITY_AT_V19 = " alter table " + TABLE_NAME +
            " add column " +
            CITY + " TEXT default null;";

    public static final String ALTER_COLUMN_PROJECT_AT_V19 = " alter table " + TABLE_NAME +
            " add column " +
            PROJECT + " TEXT default null;";

    public static final String ALTER_COLUMN_OUTER_PROJECT_ID_AT_V19 = " alter table " + TABLE_NAME +
            " add column " +
            OUTER_PROJECT_ID + " TEXT default null;";

    public static final String ALTER_COLUMN_GROUP_AT_V19 = " alter table " + TABLE_NAME +
            " add column " +
            GROUP + " TEXT default null;";

    public static final String ALTER_COLUMN_OUTER_GROUP_ID_V19 = " alter table " + TABLE_NAME +
            " add column " +
            OUTER_GROUP_ID + " TEXT default null;";

    public static final String ALTER_COLUMN_BUILD_AT_V19 = " alter table " + TABLE_NAME +
            " add column " +
            BUILD + " TEXT default null;";

    public static final String ALTER_COLUMN_OUTER_BUILD_ID_AT_V19 = " alter table " + TABLE_NAME +
            " add column " +
            OUTER_BUILD_ID + " TEXT default null;";

    public static final String ALTER_COLUMN_UNIT_AT_V19 = " alter table " + TABLE_NAME +
            " add column " +
            UNIT + " TEXT default null;";

    /**
     * Unlike the text columns, rows already present get 0 here rather than null.
     */
    public static final String ALTER_COLUMN_FLOOR_AT_V19 = " alter table " + TABLE_NAME +
            " add column " +
            FLOOR + " INTEGER default 0;";

}
