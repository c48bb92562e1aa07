/*
 * Builds the outgoing request for a standalone-card read, write or delete, and routes the device's
 * reply back to the caller's callback. createSendPacketInfo picks the branch from the bundle's
 * operation code (1, 2 or 3). It asks TaldabexDataPacketHandler for the bytes and wraps them in an
 * a_2 with a per-operation number. If building fails, it reports the matching build-failure result
 * at once and returns null. The three ack overrides turn a device status into a QDAccessResult and
 * pass it to handleStandaloneCardAck, which notifies the callback unless the bundle is canceled,
 * then always sets state flag 4 and closes the device.
 */
package com.welvetec.door.v1.handler;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.bundle.StandaloneCardBundle;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.d.a.a_2;

import java.util.List;
import java.util.Objects;

/**
 * 独立卡相关操作Handler
 *
 */
public class StandaloneCardHandler extends TaldabexDataHandler {

    private static final String TAG = "StandaloneCardHandler";
    /**
     * Required at construction. Its cancel flag gates both building and reporting, and its
     * operation code selects the branch in both places.
     */
    private final StandaloneCardBundle mStandaloneCardBundle;
    /**
     * May be null, in which case every report is skipped while sending and closing still proceed.
     */
    private IStandaloneCardCallback mStandaloneCardCallback;

    /**
     * 构造方法
     *
     * @param bundle   独立卡操作传递的参数
     * @param callback 回调事件
     */
    public StandaloneCardHandler(StandaloneCardBundle bundle, IStandaloneCardCallback callback) {
        // Fails fast with a NullPointerException carrying this message. The callback, by contrast,
        // may be null.
        Objects.requireNonNull(bundle, "Please set param <StandaloneCardBundle bundle>");
        mStandaloneCardBundle = bundle;
        mStandaloneCardCallback = callback;
    }

    @Override
    public com.welvetec.opendoor.d.a.a_2 createSendPacketInfo(String deviceAddress) {
        // A canceled bundle yields null, so nothing is sent and no callback fires.
        if (!mStandaloneCardBundle.isCanceled()) {
            int cardCmd = mStandaloneCardBundle.getOperation();
            Logdeal.D(TAG, "createSendPacketInfo...mCardCmd:" + cardCmd);
            byte[] sendData = null;
            a_2 sendPacket = null;

            // 1: 读卡, 2: 写卡, 3: 删卡
            switch (cardCmd) {
                case 1:// 获取数据包
                    // The bundle timeout is divided by 1000 with integer division, so 2500 becomes
                    // 2 and anything under 1000 becomes 0.
                    int timeout = mStandaloneCardBundle.getTimeout();
                    sendData = TaldabexDataPacketHandler.buildStandaloneReadCardNoMsg(mStandaloneCardBundle.getMac(),
                            timeout / 1000);
                    // Null or empty bytes count as failure. The callback gets the build-failure
                    // result with card number 0, sendPacket stays null, and null is returned.
                    if (sendData == null || sendData.length == 0) {
                        Logdeal.D(TAG, "ProtocolHelper.buildStandaloneReadCardNoMsg is failure");
                        if (mStandaloneCardCallback != null) {
                            mStandaloneCardCallback.onHandleCardAck(1,
                                    QDAccessResult.READ_CARD_BUILD_DATA_FIAL, 0);
                        }
                        break;
                    }
                    sendPacket = new a_2(48, sendData);
                    break;
                case 2:
                    String cardMac = mStandaloneCardBundle.getMac();
                    List<Long> cards = mStandaloneCardBundle.getCardNos();
                    // Only the first card number is written, so the list must hold at least one
                    // entry.
                    long cardNo = cards.get(0);
                    long endTime = mStandaloneCardBundle.getEndTime();
                    List<Integer> floors = mStandaloneCardBundle.getFloors();
                    // A null floor list is sent as an empty array rather than failing.
                    int floorCount = floors == null ? 0 : floors.size();
                    int[] floor_ids = new int[floorCount];
                    for (int i = 0; i < floor_ids.length; i++) {
                        floor_ids[i] = floors.get(i);
                    }
                    sendData = TaldabexDataPacketHandler.buildStandaloneAddCardNoMsg(cardMac, cardNo, endTime,
                            floor_ids);
                    if (sendData == null || sendData.length == 0) {
                        Logdeal.D(TAG, "ProtocolHelper.buildStandaloneAddCardNoMsg is failure");
                        if (mStandaloneCardCallback != null) {
                            mStandaloneCardCallback.onHandleCardAck(2,
                                    QDAccessResult.WRITE_CARD_BUILD_DATA_FIAL, 0);
                        }
                        break;
                    }
                    sendPacket = new a_2(49, sendData);
                    break;
                case 3:
                    String mac = mStandaloneCardBundle.getMac();
                    List<Long> deleteCards = mStandaloneCardBundle.getCardNos();
                    // Every card number in the list goes into a single delete request, unboxed
                    // into a long array.
                    long[] cardNosForDelete = new long[deleteCards.size()];
                    for (int i = 0; i < cardNosForDelete.length; i++) {
                        cardNosForDelete[i] = deleteCards.get(i);
                    }
                    sendData = TaldabexDataPacketHandler.buildStandaloneDelCardNoMsg(mac, cardNosForDelete);
                    if (sendData == null || sendData.length == 0) {
                        Logdeal.D(TAG, "ProtocolHelper.buildStandaloneDelCardNoMsg is failure");
                        if (mStandaloneCardCallback != null) {
                            mStandaloneCardCallback.onHandleCardAck(3,
                                    QDAccessResult.DELETE_CARD_BUILD_DATA_FAIL, 0);
                        }
                        break;
                    }
                    sendPacket = new a_2(50, sendData);
                    break;
            }
            // An operation code other than 1, 2 or 3 matches no case and returns null without any
            // callback.
            return sendPacket;
        } else {
            return null;
        }
    }

    /**
     * 处理设备返回的命令(内部方法)
     *
     * @param result 状态码
     * @param cardNo 卡号
     */
    public void handleStandaloneCardAck(QDAccessResult result, long cardNo) {
        if (!mStandaloneCardBundle.isCanceled()) {
            if (mStandaloneCardCallback != null) {
                // A null result is treated as no reply and replaced by the operation's timeout
                // code. An unknown operation leaves it null.
                if (result == null) {
                    int opreation = mStandaloneCardBundle.getOperation();
                    switch (opreation) {
                        case 1:
                            result = QDAccessResult.READ_CARD_RESULT_TIMEOUT;
                            break;
                        case 2:
                            result = QDAccessResult.WRITE_CARD_TIMEOUT;
                            break;
                        case 3:
                            result = QDAccessResult.DELETE_CARD_RESULT_TIMEOUT;
                            break;
                    }
                }
                // Reports the bundle's own operation code, so the codes match the ones
                // createSendPacketInfo used.
                mStandaloneCardCallback.onHandleCardAck(mStandaloneCardBundle.getOperation(), result, cardNo);
            }
        }

        // Runs even when canceled or when there is no callback, so every ack ends with the device
        // closed.
        setStateFlag(4);
        deviceClose();
    }

    @Override
    public void handleStandaloneCardAddAck(String deviceAddress, int status) {
        // Status 0 means success and any other value means write failure. The reported card number
        // is the first in the bundle, the same one that was written.
        QDAccessResult result = status == 0 ? QDAccessResult.OK : QDAccessResult.WRITE_CARD_FAIL;
        handleStandaloneCardAck(result, mStandaloneCardBundle.getCardNos().get(0));
    }

    /**
     * Reports card number 0 rather than any of the deleted numbers, and ignores status.
     */
    @Override
    public void handleStandaloneCardDelAck(String deviceAddress, int status) {
        //无论删除结果, 都视为删除成功
        handleStandaloneCardAck(QDAccessResult.OK, 0);
    }

    @Override
    public void handleStandaloneCardReadAck(String deviceAddress, int status, long cardNo) {
        // The card number from the device is passed through on both success and failure.
        handleStandaloneCardAck(status == 0 ? QDAccessResult.OK : QDAccessResult.READ_CARD_FAIL, cardNo);
    }
}
