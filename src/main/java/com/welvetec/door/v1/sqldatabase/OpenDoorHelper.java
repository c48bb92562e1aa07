/*
 * Creates and migrates the app's SQLite file through SQLiteOpenHelper, which calls onCreate when
 * the file is new and onUpgrade when its stored version is below VERSION. onCreate builds every
 * table in its newest shape, while onUpgrade walks numbered steps upward, each raising oldVersion
 * so the next runs in turn. A database at version 11 therefore runs steps 12 through 19. Any
 * schema change must be made in both paths, or fresh and upgraded databases differ.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvetec.opendoor.Logdeal;

public class OpenDoorHelper extends SQLiteOpenHelper {
    private static final String TAG = "QC202/OpenDoorHelper";
    public static final String DATABASE = "opendoor_taldabex.db";
    /**
     * Raising this makes the next open call onUpgrade with the old stored value; a value below a
     * device's stored version makes SQLiteOpenHelper fail with a downgrade error, since
     * onDowngrade is not overridden.
     */
    public static final int VERSION = 19;


    public OpenDoorHelper(Context context) {
        super(context, DATABASE, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses if not exists, so tables that already exist in the file are left as
        // they are.
        Logdeal.D(TAG, " oncreate...version:" + VERSION);
        db.execSQL("create table if not exists userpasslog( id INTEGER PRIMARY KEY,status TEXT,recordindex TEXT,appuserid TEXT,roomid TEXT,serverid TEXT,devicemac TEXT,createtime TEXT,passmethod TEXT,passresultcode INTEGER default 0,inner_app_user_id INTEGER default 0,pass_id INTEGER default 0,pass_mode INTEGER default 0,app_version TEXT default null,device_model TEXT default null,auto_switch TEXT default null,platform TEXT default null,platform_version TEXT default null );");
        db.execSQL("create table if not exists userpassfailurelog( id INTEGER PRIMARY KEY,status TEXT,appuserid TEXT,phoneinfo TEXT,mac TEXT,type TEXT,timestamp TEXT,reason TEXT );");
        db.execSQL("create table if not exists userbluetoothdeviceinfo( id INTEGER PRIMARY KEY,roomid TEXT,mac TEXT,description TEXT,type TEXT,timer TEXT,wifirssi TEXT,bluetoothrssi TEXT,version TEXT,app_user_id TEXT default null,province TEXT default null,city TEXT default null,project TEXT default null,area_list TEXT default null,position_str TEXT default null,permission_type TEXT default null,source TEXT default null,outer_project_id TEXT default null,level INTEGER default 0,floor_num INTEGER default 0,floors TEXT default null );");
        db.execSQL("create table if not exists  userroomlocationinfo( id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT default null,province TEXT default null,city TEXT default null,project TEXT default null,outer_project_id TEXT default null,_group TEXT default null,outer_group_id TEXT default null,build TEXT default null,outer_build_id TEXT default null,unit TEXT default null,floor INTEGER default 0,project_group_build_unit_id INTEGER default 0,password_num INTEGER default 0 );");
        db.execSQL(OpendoorRFCardColumns.CREATE_TABLE);
        // UNIQUE over the five card columns with ON CONFLICT REPLACE: inserting a row equal on all
        // five to an existing one deletes the old row and stores the new one under a fresh id.
        db.execSQL("CREATE TABLE IF NOT EXISTS OpendoorRFCardLog (id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT DEFAULT NULL,mac TEXT DEFAULT NULL,card_no INTEGER DEFAULT 0,card_state INTEGER DEFAULT 0,card_timestamp INTEGER DEFAULT 0,is_upload INTEGER DEFAULT 0,create_time INTEGER DEFAULT 0,UNIQUE(app_user_id,mac,card_no,card_state,card_timestamp) ON CONFLICT REPLACE );");
        // UNIQUE(project) with ON CONFLICT REPLACE keeps one row per project, so saving new
        // firmware details for a project replaces its earlier row.
        db.execSQL("CREATE TABLE IF NOT EXISTS FirmwareVersionInfo (id INTEGER PRIMARY KEY AUTOINCREMENT,project TEXT DEFAULT NULL ,file_uri TEXT DEFAULT NULL,version_code INTEGER DEFAULT 0,lowest_version_code INTEGER DEFAULT 0,version TEXT DEFAULT NULL,md5sum TEXT DEFAULT NULL,file_path TEXT DEFAULT NULL,file_size INTEGER DEFAULT 0, UNIQUE(project) ON CONFLICT REPLACE );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each block tests oldVersion after the previous block has raised it, so the order matters
        // and no step may be skipped or reordered.
        Logdeal.D(TAG, "onUpgrade oldVersion = " + oldVersion + " newVersion == " + newVersion);

        // Assumes userpasslog, userpassfailurelog and userbluetoothdeviceinfo already exist from
        // the older schema; only the room table is new here.
        if (oldVersion < 8) {
            db.execSQL("create table if not exists  userroomlocationinfo( id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT default null,province TEXT default null,city TEXT default null,project TEXT default null,outer_project_id TEXT default null,_group TEXT default null,outer_group_id TEXT default null,build TEXT default null,outer_build_id TEXT default null,unit TEXT default null,floor INTEGER default 0,project_group_build_unit_id INTEGER default 0,password_num INTEGER default 0 );");
            oldVersion = 8;
        }

        if (oldVersion < 9) {

            db.execSQL(" alter table userbluetoothdeviceinfo add column app_user_id text default null;");

            // Dropping and recreating the room table discards its rows, so a database passing
            // through step 9 has an empty userroomlocationinfo afterwards.
            db.execSQL("drop table if exists userroomlocationinfo");
            db.execSQL("create table if not exists  userroomlocationinfo( id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT default null,province TEXT default null,city TEXT default null,project TEXT default null,outer_project_id TEXT default null,_group TEXT default null,outer_group_id TEXT default null,build TEXT default null,outer_build_id TEXT default null,unit TEXT default null,floor INTEGER default 0,project_group_build_unit_id INTEGER default 0,password_num INTEGER default 0 );");
            oldVersion = 9;
        }

        if (oldVersion < 10) {
            db.execSQL(OpendoorRFCardColumns.CREATE_TABLE);
            db.execSQL("CREATE TABLE IF NOT EXISTS OpendoorRFCardLog (id INTEGER PRIMARY KEY AUTOINCREMENT,app_user_id TEXT DEFAULT NULL,mac TEXT DEFAULT NULL,card_no INTEGER DEFAULT 0,card_state INTEGER DEFAULT 0,card_timestamp INTEGER DEFAULT 0,is_upload INTEGER DEFAULT 0,create_time INTEGER DEFAULT 0,UNIQUE(app_user_id,mac,card_no,card_state,card_timestamp) ON CONFLICT REPLACE );");
            oldVersion = 10;
        }
        if (oldVersion < 11) {
            db.execSQL(" alter table userbluetoothdeviceinfo add column province text default null;");
            db.execSQL(" alter table userbluetoothdeviceinfo add column city text default null;");
            db.execSQL(" alter table userbluetoothdeviceinfo add column project text default null;");
            oldVersion = 11;
        }

        if (oldVersion < 12) {
            db.execSQL("CREATE TABLE IF NOT EXISTS FirmwareVersionInfo (id INTEGER PRIMARY KEY AUTOINCREMENT,project TEXT DEFAULT NULL ,file_uri TEXT DEFAULT NULL,version_code INTEGER DEFAULT 0,lowest_version_code INTEGER DEFAULT 0,version TEXT DEFAULT NULL,md5sum TEXT DEFAULT NULL,file_path TEXT DEFAULT NULL,file_size INTEGER DEFAULT 0, UNIQUE(project) ON CONFLICT REPLACE );");
            oldVersion = 12;
        }

        if (oldVersion < 13) {
            // A plain alter table add column throws if the column already exists, so these
            // unguarded steps depend on each running once per database, which the rising
            // oldVersion ensures.
            db.execSQL(" alter table userpasslog add column passresultcode INTEGER default 0;");
            oldVersion = 13;
        }



        // SQLiteOpenHelper runs onUpgrade in a transaction, so if any statement throws, the whole
        // upgrade rolls back and the stored version stays at its old value.
        if (oldVersion < 14) {
            db.execSQL(" alter table userbluetoothdeviceinfo add column area_list text default null;");
            db.execSQL(" alter table userpasslog add column inner_app_user_id INTEGER default 0;");
            db.execSQL(" alter table userpasslog add column pass_id INTEGER default 0;");
            db.execSQL(" alter table userpasslog add column pass_mode INTEGER default 0;");
            db.execSQL(" alter table userpasslog add column app_version TEXT default null ;");
            db.execSQL(" alter table userpasslog add column device_model TEXT default null ;");
            db.execSQL(" alter table userpasslog add column auto_switch TEXT default null ;");
            db.execSQL(" alter table userpasslog add column platform TEXT default null ;");
            db.execSQL(" alter table userpasslog add column platform_version TEXT default null ;");


            oldVersion = 14;
        }

        if (oldVersion < 15) {

            db.execSQL(" alter table userbluetoothdeviceinfo add column source text default null;");

            oldVersion = 15;
        }


        if (oldVersion < 16) { // 添加临时蓝牙开门权限的 地址描述字符串
            db.execSQL(" alter table userbluetoothdeviceinfo add column position_str text default null;");

            oldVersion = 16;
        }

        if (oldVersion < 17) { // 添加蓝牙权限类型字段
            db.execSQL(" alter table userbluetoothdeviceinfo add column permission_type text default null;");

            oldVersion = 17;
        }

        if (oldVersion < 18) { // 添加蓝牙设备的外部小区id 字段  outer_project_id
            db.execSQL(" alter table userbluetoothdeviceinfo add column outer_project_id text default null;");

            db.execSQL(" alter table userbluetoothdeviceinfo add column level INTEGER default 0;");

            oldVersion = 18;
        }

        if (oldVersion < 19) {
            /* 蓝牙设备信息表 增加楼层字段 */
            db.execSQL(" alter table userbluetoothdeviceinfo add column floor_num INTEGER default 0;");

            db.execSQL(" alter table userbluetoothdeviceinfo add column floors TEXT default null;");

            /* 房屋位置信息表（门禁） 增加如下字段: 省市区域, 小区, 栋号, 单元, 如下: */
            addColumnIfMissing(db, "userroomlocationinfo", "province", "TEXT default null");

            // The room table created in steps 8 and 9 already has all of these columns, so a plain
            // alter would throw a duplicate-column error there; the guarded helper adds only what
            // a given file lacks.
            addColumnIfMissing(db, "userroomlocationinfo", "city", "TEXT default null");

            addColumnIfMissing(db, "userroomlocationinfo", "project", "TEXT default null");

            addColumnIfMissing(db, "userroomlocationinfo", "outer_project_id", "TEXT default null");

            addColumnIfMissing(db, "userroomlocationinfo", "_group", "TEXT default null");

            addColumnIfMissing(db, "userroomlocationinfo", "outer_group_id", "TEXT default null");

            addColumnIfMissing(db, "userroomlocationinfo", "build", "TEXT default null");

            addColumnIfMissing(db, "userroomlocationinfo", "outer_build_id", "TEXT default null");

            addColumnIfMissing(db, "userroomlocationinfo", "unit", "TEXT default null");

            addColumnIfMissing(db, "userroomlocationinfo", "floor", "INTEGER default 0");

        }
    }

    private static void addColumnIfMissing(SQLiteDatabase db, String table, String column, String definition) {
        Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (c.moveToNext()) {
                if (column.equalsIgnoreCase(c.getString(1))) {
                    return;
                }
            }
        } finally {
            // Closed before the alter runs, so the cursor is released on both the early return and
            // the fall-through path.
            c.close();
        }
        db.execSQL(" alter table " + table + " add column " + column + " " + definition + ";");
    }

}
