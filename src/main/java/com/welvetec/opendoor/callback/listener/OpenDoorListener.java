package com.welvetec.opendoor.callback.listener;

import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.qdaccess.QDPassRecordEntity;

import java.util.List;

/**
 * Result of an open request and the pass records a door hands over.
 */
public interface OpenDoorListener {
    /**
     * deviceId names the door. Only QDAccessResult.OK means it opened.
     */
    void onOpenDoorResult(String deviceId, int passId, QDAccessResult result);

    void onOpenDoorRecords(String deviceId, List<QDPassRecordEntity> records);
}
