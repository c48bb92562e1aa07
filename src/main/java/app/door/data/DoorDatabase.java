/*
 * Wraps one SQLite database in a process-wide singleton and offers generic row operations that the
 * managers call with table names and ContentValues. init must run first, since every method reads
 * the helper it creates. Each list-based write runs in one transaction, so an exception on any row
 * rolls the whole batch back and the method returns false. Query methods return open cursors that
 * callers must close.
 */
package app.door.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import java.util.List;

public class DoorDatabase {

    /**
     * Null until init is called; getWritableDatabase on it opens the file and runs
     * DoorDbHelper.onCreate on first use.
     */
    private DoorDbHelper dbHelper;

    /**
     * The holder class loads only when getInstance first touches it, so the instance is created
     * lazily without explicit locking.
     */
    public static class SingletonHolder {
        public static final DoorDatabase instance = new DoorDatabase();
    }

    public static DoorDatabase getInstance() {
        return SingletonHolder.instance;
    }

    private DoorDatabase() {

    }

    /**
     * Keeps the application context rather than the caller's, so the helper does not hold a
     * shorter-lived component; a second call replaces the helper.
     */
    public void init(Context context) {
        dbHelper = new DoorDbHelper(context.getApplicationContext());
    }

    /**
     * True only when at least one row was deleted, so no match and a caught exception both give
     * false.
     */
    public synchronized boolean deleteRows(String tableName, String whereClause, String[] whereArgs) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            int count = db.delete(tableName, whereClause, whereArgs);
            result = (count != 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * True means the transaction committed, even when some or none of the ids matched a row.
     */
    public synchronized boolean deleteByIds(List<String> ids, String table) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (String _id : ids) {
                // The cast lets a string id such as "42" match the integer _id 42 instead of being
                // compared as text.
                db.delete(table, BaseColumns._ID + "= CAST(? AS INTEGER)", new String[]{_id});
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * insert signals a failed row by returning -1 rather than throwing, so true means only that
     * the transaction committed.
     */
    public synchronized boolean insertRows(String tableName, List<ContentValues> contentValues) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues cv : contentValues) {
                db.insert(tableName, null, cv);
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * The statement-level REPLACE takes precedence over a table's own conflict clause, so a row
     * clashing on a unique constraint deletes the old row and is inserted in its place.
     */
    public synchronized boolean insertOrReplaceRows(String tableName, List<ContentValues> contentValues) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues cv : contentValues) {
                db.insertWithOnConflict(tableName, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Only opening the cursor is synchronized; rows are read later without the lock, and null
     * arguments leave out their clause.
     */
    public synchronized Cursor queryDetailed(String table, String[] columns, String selection,
                                             String[] selectionArgs, String groupBy,
                                             String having, String orderBy, String limit) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs) {
        return queryDetailed(table, columns, selection, selectionArgs, null, null, null, null);
    }

    public synchronized Cursor rawQuery(String sql, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.rawQuery(sql, selectionArgs);
    }

    /**
     * Returns 0 both for an empty table and when the query throws, for example on an unknown table
     * name.
     */
    public synchronized int countRows(String table) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        Cursor cursor = null;
        String sql = "select count(*) from " + table;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Each ContentValues must carry its _id, which selects the row and is also written back
     * unchanged; a missing _id fails the unboxing and rolls back every update.
     */
    public synchronized boolean updateById(String tableName, List<ContentValues> values) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (ContentValues cv : values) {
                // For {_id=7, is_upload=1} this sets _id=7 and is_upload=1 where _id = CAST('7' AS
                // INTEGER).
                db.update(tableName, cv, BaseColumns._ID + "= CAST(? AS INTEGER)", new String[]{Long.toString(cv.getAsLong(BaseColumns._ID))});
            }
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
        return result;
    }
}
