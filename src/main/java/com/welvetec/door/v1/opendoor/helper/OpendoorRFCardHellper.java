/*
 * Converts a batch of card records read from a door device into local log rows, each tagged with
 * the user id and door MAC and marked not uploaded, then stores them all with a single insert
 * through the log manager.
 */
package com.welvetec.door.v1.opendoor.helper;

import com.welvetec.door.v1.sqldatabase.OpendoorRFCard;
import com.welvetec.door.v1.sqldatabase.OpendoorRFCardLog;
import com.welvetec.door.v1.sqldatabase.OpendoorRFCardLogManager;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.QDRFCardItem;

import java.util.ArrayList;
import java.util.List;

public class OpendoorRFCardHellper {
    private static final String TAG = "QC202/OpendoorRFCardHellper";

    /**
     * 本地保存卡流水记录
     *
     * @param userId 用户id
     * @param mac    门禁蓝牙mac
     * @param list   流水记录集合
     */
    public static void saveOpendoorRFCardLog(String userId, String mac, List<QDRFCardItem> list) {
        // Sized to the input list, which must not be null; an empty list still leads to an insert
        // call with no rows.
        List<OpendoorRFCardLog> logs = new ArrayList<>(list.size());
        for (QDRFCardItem qdrfCardItem : list) {
            OpendoorRFCardLog log = new OpendoorRFCardLog();
            log.setApp_user_id(userId);
            log.setCard_no(qdrfCardItem.card_no);
            log.setCard_state(OpendoorRFCard.State.parseState(qdrfCardItem.operate_type));
            log.setCard_timestamp(qdrfCardItem.timestamp);
            // Each new row starts with the upload flag at 0, so it counts as pending upload.
            log.setIsUpload(0);
            log.setMac(mac);
            // The creation time is in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
            log.setCreate_time(System.currentTimeMillis() / 1000);
            logs.add(log);
        }
        OpendoorRFCardLogManager.getInstance().insertOpendoorRFCardLogs(logs);
        Logdeal.D(TAG, "saveOpendoorRFCardLog insert OpendoorRFCardLogs:" + logs);
    }
}
