/*
 * Defines the firmware version table, with one row per project holding the target file's location,
 * size, checksum and version numbers. UNIQUE(project) ON CONFLICT REPLACE in CREATE_TABLE means
 * that inserting a row whose project already exists first deletes the old row. For example,
 * storing project P with version_code 5 and then with 6 leaves one row, holding 6.
 */
package com.welvetec.door.v1.sqldatabase.upgrade;

/**
 * <p> 固件版本信息表 字段 </P>
 * <p> 升级目标文件的版本信息</p>
 */
public class FirmwareVersionInfoColumns {

    /**
     * 表名
     */
    public static final String TABLE_NAME = "FirmwareVersionInfo";


    //region 字段定义

    public static final String ID = "id";

    /**
     * 项目
     */

    public static final String PROJECT = "project";


    public static final String FILE_URI = "file_uri";


    public static final String VERSION_CODE = "version_code";
    public static final String LOWEST_VERSION_CODE = "lowest_version_code";

    public static final String VERSION = "version";

    public static final String MD5SUM = "md5sum";

    /**
     * 固件包文件本地路径
     */
    public static final String FILE_PATH = "file_path";

    public static final String FILE_SIZE = "file_size";

    //endregion

    //创建表的语句
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + PROJECT + " TEXT DEFAULT NULL ," + FILE_URI + " TEXT DEFAULT NULL," + VERSION_CODE + " INTEGER DEFAULT 0," + LOWEST_VERSION_CODE + " INTEGER DEFAULT 0," +
            VERSION + " TEXT DEFAULT NULL," + MD5SUM + " TEXT DEFAULT NULL," + FILE_PATH + " TEXT DEFAULT NULL," + FILE_SIZE + " INTEGER DEFAULT 0, UNIQUE(" + PROJECT + ") ON CONFLICT REPLACE );";
}
