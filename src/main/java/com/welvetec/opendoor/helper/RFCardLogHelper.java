/*
 * Turns each card item into an RfCardLog for the given device serial. The card number becomes a
 * string and operate_type is mapped to a CardState by ordinal. All logs are inserted in one batch
 * and then logged.
 */
package com.welvetec.opendoor.helper;

import app.door.data.RfCard;
import app.door.data.RfCardLog;
import app.door.data.RfCardLogManager;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.QDRFCardItem;

import java.util.ArrayList;
import java.util.List;

public class RFCardLogHelper {
    public static void saveLog(String deviceSn, List<QDRFCardItem> items){
        // items must be non-null; an empty list still inserts an empty batch.
        List<RfCardLog> cardLogs = new ArrayList<>(items.size());
        for (QDRFCardItem item: items) {
            RfCardLog cardLog = new RfCardLog(item.card_id, String.valueOf(item.card_no), deviceSn, RfCard.CardState.fromOrdinal(item.operate_type), 0);
            cardLogs.add(cardLog);
        }
        RfCardLogManager.getInstance().insertLogs(cardLogs);
        Logdeal.D("OpendoorRFCardHellper", "saveOpenDoorRFCardLog:" + cardLogs);
    }
}
