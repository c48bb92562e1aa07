/*
 * Converts RfCardLog objects to and from OpenDoorRFCardLog rows through the DoorDatabase
 * singleton. Logs are inserted with replace semantics, read back in pages filtered by upload flag,
 * and then flagged by _id, so only logs read back with their ids can be marked. Methods are
 * synchronized on this manager, on top of the database's own lock.
 */
package app.door.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.welvetec.opendoor.Logdeal;

import java.util.ArrayList;
import java.util.List;

public class RfCardLogManager {
    public static class RfCardLogManagerHolder {
        public static RfCardLogManager instance = new RfCardLogManager();
    }

    public static RfCardLogManager getInstance() {
        return RfCardLogManagerHolder.instance;
    }

    /**
     * Reads from the cursor's current position to the end; a card_state with no enum constant
     * gives a null state rather than an error.
     */
    private List<RfCardLog> cursorToLogs(Cursor cursor) {
        List<RfCardLog> logs = new ArrayList<>();
        while (cursor.moveToNext()) {
            logs.add(new RfCardLog(cursor.getLong(cursor.getColumnIndex(BaseColumns._ID)),
                    cursor.getString(cursor.getColumnIndex("card_id")),
                    cursor.getString(cursor.getColumnIndex("card_no")),
                    cursor.getString(cursor.getColumnIndex("device_sn")),
                    RfCard.CardState.fromOrdinal(cursor.getInt(cursor.getColumnIndex("card_state"))),
                    cursor.getInt(cursor.getColumnIndex("is_upload"))
            ));
        }
        return logs;
    }

    /**
     * Returns up to limitCount logs with the given flag, newest _id first; an empty list when none
     * match and null when the query throws.
     */
    public synchronized List<RfCardLog> getLogsByUploadFlag(boolean isUpload, int limitCount) {
        Logdeal.D("OpenDoorRFCardLogManager", "getOpenDoorRFCardLogsByIsUpload");
        List<RfCardLog> logs = null;
        Cursor cursor = null;
        try {
            String isUploadStr = Integer.toString(isUpload ? 1 : 0);
            String limitStr = Integer.toString(limitCount);
            // For isUpload false and limitCount 20 this selects rows with is_upload equal to 0,
            // ordered by _id descending, with LIMIT 20.
            cursor = DoorDatabase.getInstance().queryDetailed("OpenDoorRFCardLog", null, "is_upload= ? ", new String[]{isUploadStr}, null, null, BaseColumns._ID + " DESC ", limitStr);
            if (cursor != null) {
                logs = cursorToLogs(cursor);
            }
        } catch (Exception ex) {
            Logdeal.D("OpenDoorRFCardLogManager", "getOpenDoorRFCardLogsByIsUpload...Exception:", ex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return logs;
    }

    /**
     * Each log's state must be non-null because its ordinal is stored; a null or empty list writes
     * nothing.
     */
    public synchronized void insertLogs(List<RfCardLog> logs) {
        if (logs == null || logs.size() <= 0) {
            return;
        }
        Logdeal.D("OpenDoorRFCardLogManager", "insertOpenDoorRFCardLogs");
        List<ContentValues> data = new ArrayList<>();
        for (RfCardLog log : logs) {
            ContentValues values = new ContentValues();
            values.put("card_id", log.cardId);
            values.put("card_no", log.cardNo);
            values.put("device_sn", log.deviceSn);
            values.put("card_state", log.state.ordinal());
            values.put("is_upload", log.uploaded);
            data.add(values);
        }
        if (data.size() > 0) {
            // Replace semantics mean a repeat of the same card, number, device and state
            // overwrites the earlier log along with its upload flag.
            DoorDatabase.getInstance().insertOrReplaceRows("OpenDoorRFCardLog", data);
        }
    }

    /**
     * Each log needs a non-null id since rows are matched by _id; one missing id rolls back all
     * updates and gives false. A null or empty list counts as success.
     */
    public synchronized boolean updateUploadFlags(List<RfCardLog> logs, boolean isUpload) {
        if (logs == null || logs.size() <= 0) {
            return true;
        }
        Logdeal.D("OpenDoorRFCardLogManager", "updateOpenDoorRFCardLogs");
        List<ContentValues> data = new ArrayList<>();
        for (RfCardLog log : logs) {
            ContentValues values = new ContentValues();
            values.put(BaseColumns._ID, log.id);
            values.put("is_upload", isUpload ? 1 : 0);
            data.add(values);
        }
        return DoorDatabase.getInstance().updateById("OpenDoorRFCardLog", data);
    }
}
