/*
 * Runs either a card-write or a cancel-write exchange with a door device. The constructor chooses
 * the mode: write mode takes a map from card number to rights plus a timeout, and cancel mode
 * takes neither. createSendPacketInfo builds a command-18 write packet or a command-19 cancel
 * packet. The ack callbacks pass each outcome to the WriteCardListener. A write session ends once
 * every valid card has been acknowledged, and a cancel session ends as soon as its packet has been
 * sent.
 */
package com.welvetec.door.v1.handler;

import android.text.TextUtils;

import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.callback.card.WriteCardListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 写卡操作
 *
 */
public class WriteCardHandler extends TaldabexDataHandler {
    private static final String TAG = "WriteCardHandler";

    /**
     * handleDistributeCardAck maps these status codes to results, and any other status becomes
     * WRITE_CARD_FAIL.
     */
    private static final int QD_ACCESS_SUCCESS = 0x71;
    private static final int QD_ACCESS_WRITE_CARD_NO_TARGET_CARD = 0x75;

    private boolean mWriteCard;
    /**
     * This is the caller's map object itself, so removals in handleDistributeCardAck change the
     * caller's map too.
     */
    private Map<String, String> mCardInfos;
    private int mWriteCardTimeout;
    private WriteCardListener mIOnlineCardHandler;

    public WriteCardHandler(Map<String, String> cardInfos, int writeCardTimeout, WriteCardListener handler) {
        this(true, cardInfos, writeCardTimeout, handler);
    }

    public WriteCardHandler(WriteCardListener handler) {
        // Cancel mode leaves the map null and the timeout at 0, and only the command-19 path uses
        // neither.
        this(false, null, 0, handler);
    }

    public WriteCardHandler(boolean writeCard, Map<String, String> cardInfos, int writeCardTimeout, WriteCardListener handler) {
        mWriteCard = writeCard;
        if (writeCard) {
            mCardInfos = cardInfos;
            checkNull(cardInfos);
            mWriteCardTimeout = writeCardTimeout;
        }
        mIOnlineCardHandler = handler;
    }

    @Override
    public com.welvetec.opendoor.d.a.a_2 createSendPacketInfo(String deviceAddress) {
        com.welvetec.opendoor.d.a.a_2 sendPacket = null;
        byte[] sendData = null;
        String mac = TaldabexDataPacketHandler.getDeviceMac(deviceAddress);
        if (mWriteCard) {
            Set<String> cardNos = mCardInfos.keySet();
            StringBuilder sb = new StringBuilder();
            for (String cardNo : cardNos) {
                String rights = mCardInfos.get(cardNo);
                // Entries with an empty number or empty rights are skipped, so {"a1":"3","b2":""}
                // builds "A1@3@".
                if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(rights)) {
                    sb.append(cardNo.toUpperCase() + "@");
                    sb.append(rights + "@");
                }
            }
            String data = sb.toString();
            // The data is empty only when every entry was skipped; the build failure is then
            // reported and null is returned.
            if (TextUtils.isEmpty(data)) {
                response(deviceAddress, QDAccessResult.WRITE_CARD_BUILD_DATA_FIAL, "");
            } else {
                // The timeout is split by the full map size, counting skipped entries, so 6000
                // with 3 entries gives 2000 per card.
                sendData = TaldabexDataPacketHandler.buildProtocolWriteCardDataMsgV2(mac,
                        mWriteCardTimeout / mCardInfos.size(),
                        data);
                if (sendData != null && sendData.length != 0) {
                    sendPacket = new com.welvetec.opendoor.d.a.a_2(18, sendData);
                } else {
                    response(deviceAddress, QDAccessResult.WRITE_CARD_BUILD_DATA_FIAL, "");
                }
            }
        } else {
            sendData = TaldabexDataPacketHandler.buildProtocolCancelWriteCardDataMsgV2(mac);
            if (sendData != null && sendData.length != 0) {
                sendPacket = new com.welvetec.opendoor.d.a.a_2(19, sendData);
            } else {
                response(mac, QDAccessResult.WRITE_CARD_BUILD_DATA_FIAL, "");
            }
        }
        return sendPacket;
    }

    @Override
    public void handleDistributeCardAck(String deviceAddress, int status, String cardNo) {
        super.handleDistributeCardAck(deviceAddress, status, cardNo);
        QDAccessResult result = status == QD_ACCESS_SUCCESS ? QDAccessResult.OK :
                status == QD_ACCESS_WRITE_CARD_NO_TARGET_CARD ? QDAccessResult.WRITE_CARD_NO_TARGET_CARD :
                        QDAccessResult.WRITE_CARD_FAIL;
        response(deviceAddress, result, cardNo);
        boolean pending = false;
        // The acknowledged card is matched ignoring case, because it was sent uppercased. Any
        // other entry with both a number and rights keeps the session pending.
        Iterator<Map.Entry<String, String>> it = mCardInfos.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            if (key != null && key.equalsIgnoreCase(cardNo)) {
                it.remove();
            } else if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(entry.getValue())) {
                pending = true;
            }
        }
        // Once no valid card is left, the session ends with state flag 4 and a device close, the
        // same ending as a sent cancel.
        if (!pending) {
            setStateFlag(4);
            deviceClose();
        }
    }

    @Override
    public void handleReceiveAck(String deviceAddress, int cmd, byte command) {
        super.handleReceiveAck(deviceAddress, cmd, command);
        // Only an ack carrying the success code prompts the listener to read a card, and other
        // codes are ignored here.
        if (cmd == QD_ACCESS_SUCCESS) {
            if (mIOnlineCardHandler != null) {
                mIOnlineCardHandler.onRequestReadCard();
            }
        }
    }

    @Override
    public void handleSendDataFinish(String deviceAddress, com.welvetec.opendoor.d.a.a_2 sendPacket) {
        super.handleSendDataFinish(deviceAddress, sendPacket);
        int cmd = sendPacket.b();
        // 取消写卡命令发送完成即结束
        if (cmd == 19) {
            setStateFlag(4);
            response(deviceAddress, QDAccessResult.OK, "");
            deviceClose();
        }
    }

    /**
     * Every result reaches the caller only through this method, and with a null listener results
     * are dropped.
     */
    public void response(String deviceAddress, QDAccessResult result, String cardNo) {
        if (mIOnlineCardHandler != null) {
            mIOnlineCardHandler.onHandleCardResult(deviceAddress, result, cardNo);
        }
    }
}
