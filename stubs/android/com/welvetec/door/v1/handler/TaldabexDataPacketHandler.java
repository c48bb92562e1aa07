// Stand-in for the vendor door codec's packet builders: "<cmd>@<mac>@<fields…>" in UTF-8, ciphered by ProtocolHelper with key 1.
package com.welvetec.door.v1.handler;

import app.door.access.ResultParser;

import com.welvetec.qdaccess.ProtocolHelper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class TaldabexDataPacketHandler {
    public static final int CMD_OPEN_DOOR = 1;
    public static final int CMD_READ_CARD = 17;

    public static byte[] build(int cmd, String mac, Object... fields) {
        StringBuilder sb = new StringBuilder().append(cmd).append('@').append(mac);
        for (Object field : fields) {
            sb.append('@').append(field);
        }
        return ProtocolHelper.encrypt(sb.toString().getBytes(StandardCharsets.UTF_8), 1);
    }

    public static byte[] buildStandaloneReadCardNoMsg(String mac, int timeoutSeconds) {
        return build(48, mac, timeoutSeconds);
    }

    public static byte[] buildStandaloneAddCardNoMsg(String mac, long cardNo, long endTime, int[] floorIds) {
        return build(49, mac, cardNo, endTime, Arrays.toString(floorIds));
    }

    public static byte[] buildStandaloneDelCardNoMsg(String mac, long[] cardNos) {
        return build(50, mac, Arrays.toString(cardNos));
    }

    public static byte[] buildProtocolWriteCardDataMsgV2(String mac, int timeoutPerCard, String cards) {
        return build(18, mac, timeoutPerCard, cards);
    }

    public static byte[] buildProtocolCancelWriteCardDataMsgV2(String mac) {
        return build(19, mac);
    }

    public static int createPassId() {
        return ResultParser.nextPassId();
    }

    public static String getDeviceMac(String deviceName) {
        return ResultParser.getMac(deviceName);
    }
}
