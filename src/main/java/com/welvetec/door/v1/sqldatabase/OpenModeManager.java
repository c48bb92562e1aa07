/*
 * Records an opening attempt of a given type by adding one to its attempt count, adding one to its
 * success count when it succeeded, and appending the time to a #-separated list. It then writes
 * the result through DBManager into openModeinfo.
 */
package com.welvetec.door.v1.sqldatabase;

import android.content.ContentValues;

public class OpenModeManager {

    private String SPLIT = "#";


    private OpenModeManager() {
    }

    public OpenModeManager getInstance() {
        return OpenModeManagerInner.inner;
    }

    public static class OpenModeManagerInner {
        public static OpenModeManager inner = new OpenModeManager();

        private OpenModeManagerInner() {
        }
    }

    /**
     * Example: count "2", opensuc "1" and time "t1#", with time "t2" and suc true, give "3", "2"
     * and "t1#t2#". The values go out as a new row through insertData.
     */
    public void insertOrUpdate(String type, String time, boolean suc) {
        OpenModeInfo modeInfo = queryMode(type, time);
        modeInfo.setCount("" + (Integer.valueOf(modeInfo.getCount()) + 1));
        modeInfo.setTime(modeInfo.getTime() + time + SPLIT);
        if (suc)
            modeInfo.setOpensuc(Integer.valueOf(modeInfo.getOpensuc()) + 1 + "");

        ContentValues cv = new ContentValues();
        cv.put(OpenModeColumns.TYPE, type);
        cv.put(OpenModeColumns.TIME, modeInfo.getTime());
        cv.put(OpenModeColumns.COUNT, modeInfo.getCount());
        cv.put(OpenModeColumns.OPENSUC, modeInfo.getOpensuc());
        DBManager.getInstance().insertData(cv, OpenModeColumns.TABLE_NAME);
    }

    private OpenModeInfo queryMode(String type, String time) {
        return null;
    }
}
