/*
 * Converts firmware VersionInfo objects to and from rows of the firmware version table.
 * bean2ContentValues flattens a VersionInfo and its nested Version into one set of column values
 * used by both insert methods, and parseCursor rebuilds the nested pair from each row for
 * queryAll. Writes pass these values to DBManager's insert-or-replace calls. The methods are not
 * synchronized and keep no state beyond the single instance.
 */
package com.welvetec.door.v1.sqldatabase.upgrade;

import android.content.ContentValues;
import android.database.Cursor;

import com.welvetec.door.v1.sqldatabase.DBManager;
import com.welvetec.door.v1.upgrade.CheckVersionResult;
import com.welvetec.opendoor.Logdeal;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储Firmware版本信息
 */
public class FirmwareVersionInfoDao {

    private static final String TAG = "FirmwareVersionInfoDao";

    public static FirmwareVersionInfoDao getInstance(){
        return FirmwareVersionInfoDao.Inner.instance;
    }
    /**
     * Holder whose class initialization creates the single instance on the first getInstance call.
     */
    public static class Inner{
        public static FirmwareVersionInfoDao instance = new FirmwareVersionInfoDao();

        private Inner(){}
    }

    private ContentValues bean2ContentValues(CheckVersionResult.VersionInfo versionInfo){
        ContentValues values = new ContentValues();
        // Without the nested Version there is nothing to store, so null is returned instead of a
        // row holding only project and id.
        if (versionInfo.getVersionInfo() == null)
        {
            return null;
        }

        // The id is put only when present; leaving it out lets AUTOINCREMENT assign the key.
        if(versionInfo.getId() != null)
        {
            values.put(FirmwareVersionInfoColumns.ID, versionInfo.getId());
        }

        values.put(FirmwareVersionInfoColumns.LOWEST_VERSION_CODE, versionInfo.getVersionInfo().getLowest_version_code());
        values.put(FirmwareVersionInfoColumns.FILE_PATH, versionInfo.getVersionInfo().getFile_path());
        values.put(FirmwareVersionInfoColumns.FILE_SIZE, versionInfo.getVersionInfo().getFile_size());
        values.put(FirmwareVersionInfoColumns.FILE_URI, versionInfo.getVersionInfo().getFile_uri());
        values.put(FirmwareVersionInfoColumns.MD5SUM, versionInfo.getVersionInfo().getMd5sum());
        values.put(FirmwareVersionInfoColumns.PROJECT, versionInfo.getProject());
        values.put(FirmwareVersionInfoColumns.VERSION, versionInfo.getVersionInfo().getVersion());
        values.put(FirmwareVersionInfoColumns.VERSION_CODE, versionInfo.getVersionInfo().getVersion_code());

        return values;

    }
    /**
     * Returns whatever DBManager.insertOrReplace returns for these values, which are null when the
     * VersionInfo has no nested Version.
     */
    public long insertOrReplace(CheckVersionResult.VersionInfo versionInfo){
        ContentValues values = bean2ContentValues(versionInfo);

       return  DBManager.getInstance().insertOrReplace(FirmwareVersionInfoColumns.TABLE_NAME, values);

    }

    public boolean insertOrReplaceList( List<CheckVersionResult.VersionInfo> versionInfos){

        // Null or empty input returns false without touching the table.
        if(versionInfos==null || versionInfos.isEmpty())
        {
            return false;
        }

        List<ContentValues> list = new ArrayList<ContentValues>(versionInfos.size());
        for(CheckVersionResult.VersionInfo v : versionInfos)
        {
            // Entries without a nested Version are skipped, so three entries with one lacking a
            // Version write two rows. If every entry is skipped, the method returns false.
            ContentValues values = bean2ContentValues(v);
            if (values == null)
            {
                continue;
            }
            list.add(values);
        }
        if (list.size() > 0)
        {
            return DBManager.getInstance().batchInsertOrReplaceData(FirmwareVersionInfoColumns.TABLE_NAME, list);
        }

        return false;

    }

    /**
     * Appends one VersionInfo per row to the given list; a null cursor leaves the list unchanged.
     */
    private void parseCursor(ArrayList<CheckVersionResult.VersionInfo> list, Cursor c){
        if(c==null){
            return ;
        }

        // moveToFirst returns false on an empty cursor, so no rows are added. Otherwise the loop
        // ends once moveToNext steps past the last row.
        if(c.moveToFirst()){
            while(!c.isAfterLast()){
                CheckVersionResult.VersionInfo ver = new CheckVersionResult.VersionInfo();
                ver.setId(c.getLong(c.getColumnIndex(FirmwareVersionInfoColumns.ID)));
                ver.setProject(c.getString(c.getColumnIndex(FirmwareVersionInfoColumns.PROJECT)));
                CheckVersionResult.Version version = new CheckVersionResult.Version();
                version.setFile_path(c.getString(c.getColumnIndex(FirmwareVersionInfoColumns.FILE_PATH)));
                version.setFile_size(c.getInt(c.getColumnIndex(FirmwareVersionInfoColumns.FILE_SIZE)));
                version.setFile_uri(c.getString(c.getColumnIndex(FirmwareVersionInfoColumns.FILE_URI)));
                version.setMd5sum(c.getString(c.getColumnIndex(FirmwareVersionInfoColumns.MD5SUM)));
                version.setVersion(c.getString(c.getColumnIndex(FirmwareVersionInfoColumns.VERSION)));
                version.setVersion_code(c.getInt(c.getColumnIndex(FirmwareVersionInfoColumns.VERSION_CODE)));
                version.setLowest_version_code(c.getInt(c.getColumnIndex(FirmwareVersionInfoColumns.LOWEST_VERSION_CODE)));
                ver.setVersion_info(version);
                list.add(ver);
                c.moveToNext();
            }
        }

    }

    /**
     * Never returns null. With no rows, or after an exception whose stack trace is printed, it
     * returns an empty or partly filled list.
     */
    public List<CheckVersionResult.VersionInfo> queryAll() {
        ArrayList<CheckVersionResult.VersionInfo> list = new ArrayList<CheckVersionResult.VersionInfo>();
        Cursor c = null;
        try {


            c = DBManager.getInstance().query(FirmwareVersionInfoColumns.TABLE_NAME, null, null, null);

            parseCursor(list, c);
        } catch(Exception e){
            e.printStackTrace();
        }finally{
            if(c!=null){
                c.close();
            }
        }
        Logdeal.D(TAG, "queryAll size == " + list.size());

        return list;
    }
}
