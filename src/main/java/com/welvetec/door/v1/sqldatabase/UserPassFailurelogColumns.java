/*
 * Holds the table and column names for the pass-failure log and the SQL that creates it, which
 * UserPassFailurelogManager uses to build its queries.
 */
package com.welvetec.door.v1.sqldatabase;

import android.provider.BaseColumns;

public class UserPassFailurelogColumns implements BaseColumns{

    public static final String TABLE_NAME = "userpassfailurelog";
    public static final String ID = "id";
    public static final String STATUS = "status";
    public static final String APP_USERID = "appuserid";
    public static final String PHONE_INFO = "phoneinfo";
    public static final String DEVICE_MAC = "mac";
    public static final String TYPE = "type";
    public static final String TIMESTAMP = "timestamp";
    public static final String REASON = "reason";

    /**
     * if not exists makes repeated runs harmless on an existing table; because id is INTEGER
     * PRIMARY KEY, SQLite assigns it whenever an insert omits it.
     */
    public final static String CREATE_TABLE = "create table if not exists " + TABLE_NAME + "( "
            + ID + " INTEGER PRIMARY KEY,"
            + STATUS + " TEXT,"
            + APP_USERID + " TEXT,"
            + PHONE_INFO + " TEXT,"
            + DEVICE_MAC + " TEXT,"
            + TYPE + " TEXT,"
            + TIMESTAMP + " TEXT,"
            + REASON + " TEXT"
            +" );";
}
