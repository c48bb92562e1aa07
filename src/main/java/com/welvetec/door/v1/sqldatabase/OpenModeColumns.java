/*
 * Column names and the create statement for the openModeinfo table, whose key is id rather than
 * BaseColumns' _id and whose counters are stored as TEXT.
 */
package com.welvetec.door.v1.sqldatabase;

import android.provider.BaseColumns;

public class OpenModeColumns implements BaseColumns {
    public static final String TABLE_NAME = "openModeinfo";
    public static final String TYPE = "type";
    public static final String TIME = "time";
    public static final String COUNT = "count";
    public static final String OPENSUC = "opensuc";
    public static final String ID = "id";
    public static final String CREATE_TABLE = "create table if not exists openModeinfo( id INTEGER PRIMARY KEY,type TEXT,time TEXT,count TEXT,opensuc TEXT )";
}
