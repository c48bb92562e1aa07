/*
 * Turns a door pass into a pass-record entity and stores it through UserPassLogManager. When
 * location is enabled, it also asks for a background sync so the stored rows can be uploaded.
 * saveRecord builds a single entity and hands it to saveAndUpload, which also accepts whole lists
 * of records.
 */
package app.door.stats;

import app.door.data.UserPassLogManager;

import com.welvetec.opendoor.ContextHolder;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.UserInfo2;
import com.welvetec.opendoor.service.ServiceFactory2;
import com.welvetec.opendoor.util.LocationUtils;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 出入记录
 */
public final class OpenDoorRecordHelper2 {

    public static void saveRecord(UserInfo2 doorInfo,
                                  String pkgId,
                                  String sn,
                                  int personId,
                                  String method,
                                  int errorCode) {

        QDPassRecordEntity entity = new QDPassRecordEntity();
        // In seconds, which is what saveRecords expects before it multiplies by 1000.
        entity.create_time = String.valueOf(System.currentTimeMillis() / 1000L);
        entity.app_user_id = doorInfo.getPersonId();
        entity.mac_addr = sn;
        entity.passby_method = method;
        // An errorCode of 0 is stored as result "1"; any other code becomes "0".
        entity.pass_result_code = String.valueOf(errorCode == 0 ? 1 : 0);
        entity.pass_id = personId;
        entity.auto_switch = "0";
        entity.pass_mode = "100";
        List<QDPassRecordEntity> values = new ArrayList<>();
        values.add(entity);
        saveAndUpload(true, pkgId, sn, values);
    }


    /**
     * Exceptions from saving or scheduling are logged and not rethrown. A sync is scheduled only
     * when uploadImmediate is true and location is enabled; otherwise the rows stay stored with
     * status "new".
     */
    public static void saveAndUpload(boolean uploadImmediate, String deviceCode, String macAddress, List<QDPassRecordEntity> records) {
        try{
            UserPassLogManager.getInstance().saveRecords(deviceCode, macAddress, records);
            boolean location = LocationUtils.isLocationEnabled(ContextHolder.appContext);
            if(location && uploadImmediate) {
                ServiceFactory2.getInstance().scheduleBackgroundSync();
            }
        } catch(Exception e) {
            Logdeal.D("OpenDoorRecordHelper", "saveAndUploadPassLogs...Exception: ", e);
        }
        Logdeal.D("OpenDoorRecordHelper", " saveAndUploadPassLogs success ");
    }
}
