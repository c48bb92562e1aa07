package com.taldabex.faceaccess.talk.common;

public class QDTalkPushContentModel {

    /**
     * 智能门禁
     */
    public static final String QC603 = "QC603";

    /**
     * Plain public fields filled from push content; callStatus uses the CallStatus values.
     */
    public String meetRoomID;//房间号
    public String devLoc;//X,Y拼接
    public String deviceName;//设备名称
    public String projectName;//小区名称
    public String deviceCode;//设备类型code
    public String deviceId;//设备ID
    public String userRoomNo;//住户房号
    public int callStatus;//状态值（3：APP端接听，4:对端接听)
}
