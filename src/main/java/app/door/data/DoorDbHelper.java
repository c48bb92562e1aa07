/*
 * Creates the schema at version 1: a door device table, a pass log table, a card table and a card
 * log table, each keyed by an autoincrement _id. onCreate runs when the database file does not yet
 * exist, and onUpgrade only logs, so an existing file keeps the tables it was created with.
 */
package app.door.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welvetec.opendoor.Logdeal;

public class DoorDbHelper extends SQLiteOpenHelper {

    public DoorDbHelper(Context context) {
        super(context, "TaldabexIotAccess.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only logs; the version in the message is fixed text and is not read from the database.
        Logdeal.D("OpenDoorHelper", "onCreate...version:1");

        //USER_DOOR_DEVICE_INFO门禁信息表
        String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS USER_DOOR_DEVICE_INFO (" +
                " _id INTEGER PRIMARY KEY AUTOINCREMENT " +
                ",person_id TEXT ,tenant_id TEXT ,project_id TEXT ,device_code TEXT ,device_sn TEXT " +
                ",bluetooth_rssi TEXT DEFAULT -80,gate_leval INTEGER DEFAULT 0 " +
                " );";
        // bluetooth_rssi is a TEXT column whose default is -80, and gate_leval is 0 when a row
        // omits it.
        db.execSQL(CREATE_TABLE_SQL);
        //开门记录表
        CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS USER_PASS_LOG (" +
                " _id INTEGER PRIMARY KEY AUTOINCREMENT, person_id TEXT, tenant_id TEXT, device_code TEXT, device_sn TEXT, pass_id TEXT, pass_type TEXT, card_no TEXT, password TEXT, operation_result TEXT, record_time INTEGER DEFAULT 0, status TEXT ); ";
        db.execSQL(CREATE_TABLE_SQL);
        //开门-刷卡卡内容表
        CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS OpendoorRFCard (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "project_id TEXT DEFAULT NULL," +
                "card_id TEXT DEFAULT NULL," +
                "card_no TEXT DEFAULT NULL," +
                "card_state INTEGER DEFAULT 0," +
                "card_expire_time INTEGER DEFAULT 0," +
                " UNIQUE(project_id, card_id, card_no,card_state,card_expire_time) ON CONFLICT IGNORE " +
                ");";
        // ON CONFLICT IGNORE drops a plain insert that repeats all five unique columns, but
        // DoorDatabase.insertOrReplaceRows uses REPLACE, which wins over this clause.
        db.execSQL(CREATE_TABLE_SQL);
        //开门-刷卡卡记录表
        CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS OpenDoorRFCardLog (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "card_id TEXT DEFAULT NULL," +
                "device_sn TEXT DEFAULT NULL," +
                "card_no TEXT DEFAULT NULL," +
                "card_state INTEGER DEFAULT 0," +
                "is_upload INTEGER DEFAULT 0," +
                "UNIQUE(card_id,device_sn,card_no,card_state) ON CONFLICT REPLACE " +
                ");";
        // A second log with the same card_id, device_sn, card_no and card_state deletes the
        // earlier row, so the earlier is_upload value is lost and the new row's value stands.
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Nothing is migrated here; only the old and new version numbers are logged.
        Logdeal.D("OpenDoorHelper", "onUpgrade oldVersion = " + oldVersion + " newVersion == " + newVersion);
    }
}
