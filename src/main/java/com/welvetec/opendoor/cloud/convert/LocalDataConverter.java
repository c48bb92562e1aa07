/*
 * Converts lists between the door cloud's beans and local rows: devices and cards from the cloud
 * into local rows, and local pass log entries into upload records. Each method makes one output
 * per input, in input order. Each method returns a new list, which is empty when the input list is
 * null.
 */
package com.welvetec.opendoor.cloud.convert;

import app.door.data.DoorDeviceInfo;
import app.door.data.RfCard;
import app.door.data.UserPassLogEntry;

import com.welvetec.opendoor.net.http.model.entity.CardInfo;
import com.welvetec.opendoor.net.http.model.entity.DeviceInfo;
import com.welvetec.opendoor.net.http.model.entity.PassRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the door cloud's beans into the local table rows and back.
 */
public class LocalDataConverter {

    public static List<DoorDeviceInfo> toDoorDeviceInfos(String personId, String tenantId, List<DeviceInfo> devices) {
        List<DoorDeviceInfo> result = new ArrayList<>();
        if (devices != null) {
            for (DeviceInfo device : devices) {
                // Gate level stays 0 unless the text is all ASCII digits. For example, "3" gives
                // 3, while "-1", " 3" or "" give 0. A digit run beyond int range, such as
                // "99999999999", still reaches parseInt and throws NumberFormatException.
                int gateLevel = 0;
                if (device.gateLeval != null && device.gateLeval.matches("\\d+")) {
                    gateLevel = Integer.parseInt(device.gateLeval);
                }
                result.add(new DoorDeviceInfo(personId, tenantId, device.projectId, device.deviceCode,
                        device.deviceSn, device.bluetoothRssi, gateLevel));
            }
        }
        return result;
    }

    public static List<PassRecord> toPassRecords(List<UserPassLogEntry> logs) {
        List<PassRecord> result = new ArrayList<>();
        if (logs != null) {
            for (UserPassLogEntry log : logs) {
                result.add(new PassRecord(log.id, log.personId, log.tenantId, log.deviceSn, log.deviceCode,
                        log.passId, log.passType, log.cardNo, log.password, log.operationResult, log.recordTime));
            }
        }
        return result;
    }

    /**
     * Every card in the result carries the one state passed in, so lists with different states
     * need separate calls.
     */
    public static List<RfCard> toRfCards(RfCard.CardState state, List<CardInfo> cards) {
        List<RfCard> result = new ArrayList<>();
        if (cards != null) {
            for (CardInfo card : cards) {
                result.add(new RfCard(card.projectId, card.cardId, card.cardNo, state, card.expireTime));
            }
        }
        return result;
    }
}
