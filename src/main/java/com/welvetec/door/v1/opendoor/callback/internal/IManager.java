package com.welvetec.door.v1.opendoor.callback.internal;

import com.welvetec.door.v1.opendoor.bean.QDDataSource;
import com.welvetec.door.v1.opendoor.bean.QDoor;
import com.welvetec.door.v1.opendoor.callback.ICheckProjectTypeCallback;
import com.welvetec.door.v1.opendoor.callback.IGetOpenableDoorsCallback;
import com.welvetec.door.v1.opendoor.callback.IGetVisitorInfoCallback;
import com.welvetec.opendoor.Host;
import com.welvetec.opendoor.bundle.StandaloneCardBundle;
import com.welvetec.opendoor.callback.IOpenDoorCallback;
import com.welvetec.opendoor.callback.IReadCardCallback;
import com.welvetec.opendoor.callback.IStandaloneCardCallback;
import com.welvetec.opendoor.callback.ISyncDeviceCallback;
import com.welvetec.opendoor.callback.IWriteCardCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 管理类门禁业务接口类
 */
public interface IManager {

    /**
     * 修改服务器地址
     *
     * @param host 服务器地址
     */
    void setSDKHost(Host host);

    /**
     * 获取 SDK 版本号
     *
     * @return SDK 版本号
     */
    String getSDKVersion();

    /**
     * 获取构建号
     *
     * @return 构建号
     */
    String getSDKBuildNo();

    /**
     * 初始化 SDK
     *
     * @param projectIds 初始化项目列表, 可开门的项目
     * @param appKey appKey
     */
    void init(List<String> projectIds, String appKey);

    /**
     * 开门
     *
     * @param iOpenDoorCallback 开门回调
     */
    void openDoor(IOpenDoorCallback iOpenDoorCallback);

    /**
     * 指定蓝牙开门、二维码开门打开门禁
     *
     * @param qDoor                  门禁信息 {@link QDoor}
     * @param mIOpenDoorCallback     开门回调
     */
    void openDoor(QDoor qDoor, IOpenDoorCallback mIOpenDoorCallback);

    /**
     * 二维码开门
     *
     * @param data              二维码 URL
     * @param iOpenDoorCallback 开门回调
     */
    void openDoorByQRcode(String data, IOpenDoorCallback iOpenDoorCallback);

    /**
     * 远程开门
     *
     * @param blockId           远程开门设备ID
     * @param iOpenDoorCallback 远程开门回调
     */
    void remoteOpenDoor(String blockId, IOpenDoorCallback iOpenDoorCallback);

    /**
     * 同步设备信息
     *
     * @param projectId      项目ID
     * @param blockIds       设备信息
     * @param syncDeviceCallback 同步设备信息回调
     */
    void syncDeviceFromServer(String projectId, List<String> blockIds,
                              ISyncDeviceCallback syncDeviceCallback);

    /**
     * 同步设备信息
     *
     * @param projectId      项目ID
     * @param blockIds       设备信息
     */
    void syncDeviceFromServer(String projectId, List<String> blockIds);

    /**
     * 获取访客密码信息
     *
     * @param projectId      项目 ID
     * @param visitorUserId  访客 ID
     * @param openCount      开门次数
     * @param startTimeStamp 开门开始时间戳
     * @param endTimeStamp   开门结束时间戳
     * @param verifyUserId   验证方 App User ID
     * @param callback 访客密码回调
     */
    void getVisitorPassword(String projectId, String visitorUserId, int openCount,
                            long startTimeStamp, long endTimeStamp,
                            String verifyUserId, IGetVisitorInfoCallback callback);

    /**
     * 获取访客链接地址
     *
     * @param projectId      项目 ID
     * @param visitorUserId  访客 ID
     * @param openCount      开门次数
     * @param startTimeStamp 开门开始时间戳
     * @param endTimeStamp   开门结束时间戳
     * @param verifyUserId   验证方 App User ID
     * @param dataSource     数据源
     * @param callback 访客链接地址回调
     */
    void getVisitorLinkUrl(String projectId, String visitorUserId, int openCount,
                           long startTimeStamp, long endTimeStamp, String verifyUserId,
                           QDDataSource dataSource, IGetVisitorInfoCallback callback);

    /**
     * 获取访客链接地址
     *
     * @param projectId      项目 ID
     * @param visitorUserId  访客 ID
     * @param openCount      开门次数
     * @param startTimeStamp 开门开始时间戳
     * @param endTimeStamp   开门结束时间戳
     * @param verifyUserId   验证方 App User ID
     * @param dataSource     数据源
     * @param callback 访客链接地址回调
     */
    void getVisitorLinkUrl(long projectId, String visitorUserId, int openCount,
                           long startTimeStamp, long endTimeStamp, String verifyUserId,
                           QDDataSource dataSource, IGetVisitorInfoCallback callback);

    /**
     * 获取访客联合信息
     *
     * @param projectId      项目 ID
     * @param visitorUserId  访客 ID
     * @param openCount      开门次数
     * @param startTimeStamp 开门开始时间戳
     * @param endTimeStamp   开门结束时间戳
     * @param verifyUserId   验证方 App User ID
     * @param callback 访客信息回调
     */
    void getVisitorUnionInfo(String projectId, String visitorUserId, int openCount,
                             long startTimeStamp, long endTimeStamp, String verifyUserId,
                             IGetVisitorInfoCallback callback);

    /**
     * 使用读卡器读取卡片信息
     *
     * @param timeout           读卡时间
     * @param iReadCardCallback 读卡结果回调
     */
    void readCard(int timeout, final IReadCardCallback iReadCardCallback);

    /**
     * 使用读卡器写入卡片
     *
     * @param blockIds             同步列表
     * @param timeout              写卡时间
     * @param iWriteCardCallback   写卡结果回调
     */
    void writeCard(final HashMap<String, String> blockIds, int timeout,
                   final IWriteCardCallback iWriteCardCallback);

    /**
     * 取消写卡
     */
    void cancelWriteCard();

    /**
     * 独立卡操作
     *
     * @param bundle   独立卡参数
     * @param callback 独立卡操作回调
     */
    void executeStandaloneCard(StandaloneCardBundle bundle, IStandaloneCardCallback callback);

    /**
     * 根据项目ID获取可开门设备列表
     *
     * @param projectId                    获取可开门设备的项目 ID
     * @param iGetOpenableDoorsCallback    获取可开门设备列表的回调
     */
    void getOpenableDoorsByProjectId(String projectId, IGetOpenableDoorsCallback iGetOpenableDoorsCallback);

    /**
     * 根据APP USER ID获取可开门设备列表
     *
     * @param appUserId                     应用用户ID
     * @param iGetOpenableDoorsCallback     获取可开门设备列表的回调
     */
    void getOpenableDoorsByAppUserId(String appUserId, IGetOpenableDoorsCallback iGetOpenableDoorsCallback);

    /**
     * 检测项目密钥协议类型
     *
     * @param projectId      项目信息
     * @param callback    检测项目密钥协议类型回调
     */
    void checkProjectType(String projectId, ICheckProjectTypeCallback callback);

    /**
     * 开启调试, 记录相关日志
     *
     * @param enable true 开启, false 关闭
     */
    void debugLog(boolean enable);

}
