/*
 * Column names and the create statement for the OpendoorRFCard table, which OpenDoorHelper runs
 * both on create and in upgrade step 10.
 */
package com.welvetec.door.v1.sqldatabase;

public class OpendoorRFCardColumns {
    /*

        Unique constraint是针对某一列或某几列来说的，Unique (col) 是指要求col这一列中的所有的值都是唯一的，
    Unique (col1, col2)是指要求col1-col2组合的值是唯一的。

     */

    public static final String TABLE_NAME = "OpendoorRFCard";

    public static final String ID = "id";
    public static final String APP_USER_ID = "app_user_id";
    public static final String CARD_NO = "card_no";
    public static final String CARD_STATE = "card_state";
    public static final String CARD_TIMESTAMP = "card_timestamp";

    /**
     * Rows are unique on user, card number, state and timestamp together. Inserting ("u1", 7, 2,
     * 1000) when that exact row exists replaces it under a new id, while changing only the state
     * to 1 adds a second row.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +

            APP_USER_ID + " TEXT DEFAULT NULL," +               /* 每个用户的卡管理都是独立的   */
            CARD_NO + " INTEGER DEFAULT 0," +
            CARD_STATE + " INTEGER DEFAULT 0," +
            CARD_TIMESTAMP + " INTEGER DEFAULT 0," +
            "UNIQUE(" + APP_USER_ID + ", " + CARD_NO + "," + CARD_STATE + "," + CARD_TIMESTAMP + ")" +
            " ON CONFLICT REPLACE" +
             /*

         UNIQUE 指出 插入冲突的判定标准

        当 primary key的设置满足自增规则，还可添加AUTOINCREMENT，以防出现当前最大值被删除后重复被利用的情形

         和     主键作用相似，唯一性冲突时        ”把那行原有的, 用新的记录替换”   操作               但好处是不限定列

         */
                    " );";

}
