/*
 * Keeps one process-wide handle to the app's SQLite database and runs inserts, updates, deletes,
 * counts and queries on any table by name. init must run before any data method, since each one
 * asks the OpenDoorHelper it creates for the writable database. Most methods are synchronized on
 * the single instance, so their statements never interleave, and the batch methods wrap their
 * statements in one transaction. Write methods print exceptions and return a boolean, while query
 * methods return an open Cursor that the caller must close.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class DBManager {

    private static final String TAG = "DBManager";

    public static final String ID = "id";
    private OpenDoorHelper mHelper;


    private DBManager() {

    }


    /**
     * The holder class is loaded on the first call, so the instance is built lazily, and JVM class
     * initialisation makes that creation happen once even under concurrent calls.
     */
    public static DBManager getInstance() {
        return DBManagerInner.inner;
    }

    public static class DBManagerInner {
        public static final DBManager inner = new DBManager();

        private DBManagerInner() {
        }
    }

    /**
     * Keeps only the application context, so the long-lived singleton never holds a short-lived
     * one such as an activity; calling it again replaces the helper.
     */
    public void init(Context context)
    {
        mHelper = new OpenDoorHelper(context.getApplicationContext());

    }

    /**
     * True only if at least one row changed. An exception is printed and leaves rows at 0, so a
     * failed statement and a where clause matching nothing both give false.
     */
    public synchronized boolean updateData(ContentValues values, String tableName, String whereClause, String[] args)
    {

        SQLiteDatabase db = mHelper.getWritableDatabase();

        try{
            boolean bRet = false;
            int rows = 0;
            try{
                rows = db.update(tableName, values,whereClause,args);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            if (0 != rows){
                bRet = true;
            }

            return bRet;
        }
        finally
        {
        }
    }

    /**
     * All updates commit together or none do. Each entry must hold an ID: if one lacks it,
     * getAsLong gives null, unboxing throws, the batch rolls back and false is returned. An id
     * that matches no row is not an error.
     */
    public synchronized boolean batchUpdateDataById(String tableName, List<ContentValues> valueList)
    {

        SQLiteDatabase db = mHelper.getWritableDatabase();

        try{
            boolean bRet = true;


            db.beginTransaction();
            try
            {
                for(ContentValues values : valueList)
                {

                    // The id is bound as text and cast back to an integer, so an entry with id 42
                    // updates the row whose integer id is 42.
                    db.update(tableName, values, DBManager.ID + "= CAST(? AS INTEGER)", new String[]{Long.toString(values.getAsLong(DBManager.ID))});
                }
                db.setTransactionSuccessful();

            }
            catch(Exception e)
            {
                e.printStackTrace();
                return false;
            }
            finally {
                db.endTransaction();
            }
            return bRet;
        }
        finally
        {
        }
    }

    public boolean deleteDataFromId(String id, String tableName)
    {

        return deleteData(tableName, DBManager.ID + "= CAST(? AS INTEGER)", new String[]{id});
    }

    public boolean deleteDataFromSid(String sid, String tableName)
    {
        return deleteData(tableName, "sid=?", new String[]{sid});
    }

    public synchronized boolean deleteData(String tableName, String whereClause, String[] args)
    {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        try{
            boolean bRet = false;
            int rows = 0;
            try{
                rows = db.delete(tableName, whereClause, args);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            if (0 != rows){
                bRet = true;
            }

            return bRet;
        }
        finally
        {
        }
    }

    /**
     * Ids matching no row are skipped silently. The first exception rolls back every delete, and
     * an empty list commits nothing and returns true.
     */
    public synchronized boolean batchDeleteDataFromIds(List<String> idList, String tableName)
    {

        SQLiteDatabase db = mHelper.getWritableDatabase();


        db.beginTransaction();
        try{
            boolean bRet = true;

            try {
                for (String id : idList) {
                    db.delete(tableName, DBManager.ID + "= CAST(? AS INTEGER)" /* ID 用了长整型后 再比较转换下*/, new String[]{id});
                }
                db.setTransactionSuccessful();

            }
            catch(Exception e)
            {
                e.printStackTrace();
                return false;
            }
            return bRet;
        }
        finally {
            // Also runs on the return false path; without setTransactionSuccessful the transaction
            // rolls back there.
            db.endTransaction();
        }
    }

    /**
     * table and where are pasted into the SQL and args are bound to its ? marks, so where must be
     * a non-empty condition: count("userpasslog", "status=?", new String[]{"0"}) runs select
     * count(1) from userpasslog where status=?. Errors are printed and give 0, the same as no
     * match.
     */
    public int count(String tableName, String where, String[] args)
    {
        Cursor cursor = null;
        int iRet = 0;
        try
        {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            StringBuilder sql = new StringBuilder();
            sql.append("select count(1) from ");
            sql.append(tableName);
            sql.append(" where ");
            sql.append(where);
            cursor = db.rawQuery(sql.toString(),args);
            if (null != cursor)
            {
                if (cursor.moveToFirst())
                {
                    iRet = cursor.getInt(0);
                }
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();

        }
        finally {

            if(null != cursor)
            {
                cursor.close();
            }

        }
        return iRet;
    }

    public synchronized int queryCount(String table) {

        SQLiteDatabase db = mHelper.getWritableDatabase();

        Cursor cursor = null;
        int iRet = 0;
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("select count(*) from ");
            sql.append(table);

            cursor = db.rawQuery(sql.toString(), null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    iRet = cursor.getInt(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            if (null != cursor) {
                cursor.close();
            }

        }
        return iRet;
    }


    /**
     * The returned Cursor stays open and belongs to the caller; the lock covers only starting the
     * query, not later reads from the cursor.
     */
    public synchronized Cursor query(String sql, String[] selectionArgs)
    {

        SQLiteDatabase db = mHelper.getWritableDatabase();
        return db.rawQuery(sql, selectionArgs);

    }

    public Cursor query(String sql)
    {
        return query(sql,null);
    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs) {

        return query(table, columns, selection, selectionArgs, null, null, null, null);

    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String orderBy) {

        return query(table, columns, selection, selectionArgs, null, null, orderBy, null);

    }

    public synchronized Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit)
    {

        SQLiteDatabase db = mHelper.getWritableDatabase();

        return db.query(table,columns,selection,selectionArgs,groupBy,having,orderBy,limit);

    }

    /**
     * SQLiteDatabase.insert reports failure as -1 instead of throwing, and an exception that does
     * escape is printed here. Both leave insertId non-positive, so true means a row id above 0
     * came back.
     */
    public synchronized boolean insertData(ContentValues values, String tableName)
    {
        SQLiteDatabase db = mHelper.getWritableDatabase();

        try{
            boolean bRet = false;
            long insertId = -1;
            try{

                insertId = db.insert(tableName, null, values);

            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
            if (0 < insertId){
                bRet = true;
            }
            return bRet;
        }
        finally
        {
        }
    }


    public class SQLType
    {
        public static final int USERPASSLOG     =   0;
        public static final int USERPASSFAILURELOG     =   1;
        public static final int USERBLUETOOTHDEVICEINFO     =   2;
        public static final int INVALID             =   -1;
    }

    /* 适用于批量插入的时候提高效率, 同步方法提高安全性 */
    public synchronized boolean batchInsertData(String tableName/* 表名*/, List<ContentValues> valueList/* 插入的数据*/)
    {

        boolean isErrorFree = false;// 成功状态
        SQLiteDatabase db = mHelper.getWritableDatabase();//获得可编辑的数据库

        // One transaction around all inserts lets SQLite write the batch at once and lets a thrown
        // exception roll back every row. insert itself turns a failing row into a -1 return, so
        // that row is skipped, the rest commit and the method still returns true.
        db.beginTransaction();
        try {
            for (ContentValues contentValues : valueList) {
                db.insert(tableName, null, contentValues);//把数据逐行添加到数据库中
            }

            db.setTransactionSuccessful();

            isErrorFree = true;

        } catch (Exception e) {

            e.printStackTrace();

        }
        finally {
            db.endTransaction();
        }

        return isErrorFree;
    }

    /* 适用于批量插入的时候提高效率, 同步方法提高安全性 */
    public synchronized boolean batchInsertOrReplaceData(String tableName/* 表名*/, List<ContentValues> valueList/* 插入的数据*/)
    {

        boolean isErrorFree = false;// 成功状态
        SQLiteDatabase db = mHelper.getWritableDatabase();//获得可编辑的数据库

        db.beginTransaction();
        try {
            for (ContentValues contentValues : valueList) {
                // With CONFLICT_REPLACE, a row that clashes with an existing one on the primary
                // key or a unique constraint deletes the old row first, so sending the same id
                // again overwrites instead of failing.
                db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);//把数据逐行添加到数据库中
            }

            db.setTransactionSuccessful();

            isErrorFree = true;

        } catch (Exception e) {

            e.printStackTrace();

        }
        finally {
            db.endTransaction();
        }

        return isErrorFree;
    }


    /**
     * Returns the new row id or -1; unlike insertData it catches nothing, so an exception reaches
     * the caller.
     */
    public synchronized long insertOrReplace(String tableName, ContentValues cv)
    {

        SQLiteDatabase db = mHelper.getWritableDatabase();

        return db.insertWithOnConflict(tableName, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }


    public boolean insertUserPasslog(ContentValues values) {
        return insertData(values, "userpasslog");
    }

    public boolean insertUserPassFailurelog(ContentValues values) {
        return insertData(values, "userpassfailurelog");
    }

    public boolean insertUserDoorDeviceInfo(ContentValues values) {
        return insertData(values, "userbluetoothdeviceinfo");
    }


}
