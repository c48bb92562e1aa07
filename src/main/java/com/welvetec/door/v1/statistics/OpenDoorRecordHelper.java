/*
 * Turns door pass attempts into pass records and stores them locally. When the network is up and
 * the caller asks for it, it also requests an upload of the user's logs. saveAndUploadAppPassLog
 * builds one record from an app-side attempt and hands it to saveAndUploadPassLogs. That method
 * inserts the records into the local pass-log store before it asks for the upload, so a record is
 * kept even when the device is offline or the upload call throws.
 */
package com.welvetec.door.v1.statistics;

import com.welvetec.door.v1.opendoor.UserInfo;
import com.welvetec.door.v1.opendoor.module.http.ServiceFactory;
import com.welvetec.door.v1.sqldatabase.UserPasslogManager;
import com.welvetec.opendoor.ContextHolder;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.util.LocationUtils;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁开门记录上传管理
 */
public final class OpenDoorRecordHelper {

    private final static String TAG = "OpenDoorRecordHelper";

    /**
     * Records one app-side pass attempt for a lock and uploads it. A passId of 0 selects the V2
     * inner user id; any other value selects V4.
     */
    public static void saveAndUploadAppPassLog(UserInfo userInfo, String lock_id, int passId, String pass_type, int pass_result_code) {
        long userAccountId;
        if(passId == 0){
            userAccountId = userInfo.getInnerAppUserIdV2();
        } else {
            userAccountId = userInfo.getInnerAppUserIdV4();
        }
        QDPassRecordEntity qdPassRecordEntity = new QDPassRecordEntity();
        // create_time is in whole seconds since the epoch, e.g. 1700000000123 ms gives
        // "1700000000".
        qdPassRecordEntity.create_time = String.valueOf(System.currentTimeMillis() / 1000);
        qdPassRecordEntity.app_user_id = String.valueOf(userAccountId);
        qdPassRecordEntity.mac_addr = lock_id;
        qdPassRecordEntity.passby_method = pass_type;
        qdPassRecordEntity.pass_result_code = pass_result_code  + "";
        qdPassRecordEntity.pass_id = passId;
        qdPassRecordEntity.auto_switch = "0";
        qdPassRecordEntity.pass_mode = "100";

        List<QDPassRecordEntity> list = new ArrayList<>();
        list.add(qdPassRecordEntity);
        // Always uploads (isUpload true), and the upload is keyed by the outer user id rather than
        // the inner id chosen above.
        saveAndUploadPassLogs(true, lock_id, userInfo.getOuterAppUserId(), list);
    }

    /**
     * 保存和上传开门记录
     * @param isUpload 是否上传到服务器
     * @param lock_id 门锁ID
     * @param outer_user_id  外部用户ID
     * @param pass_record 开门记录
     */
    public static  void saveAndUploadPassLogs(boolean isUpload, String lock_id, String outer_user_id, List<QDPassRecordEntity> pass_record) {
        try {
            UserPasslogManager.getInstance().insertPassRecords(lock_id, pass_record);  // 生成开门记录并存储到数据库
            // The upload runs only when both the network check and isUpload hold. The network
            // check is evaluated first, even when isUpload is false.
            if (LocationUtils.isNetworkAvailable(ContextHolder.appContext) && isUpload) ServiceFactory.getInstance().postUserLogToServer(outer_user_id); // 有网络时上传到服务器
        } catch (Exception e) {
            Logdeal.D(TAG, "saveAndUploadPassLogs...Exception: ", e);
        }
        // Logged on both paths, including after an exception has been caught and logged above.
        Logdeal.D(TAG, " saveAndUploadPassLogs success ");
    }
}
