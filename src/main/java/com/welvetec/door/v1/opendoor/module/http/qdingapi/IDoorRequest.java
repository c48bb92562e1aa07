/*
 * Declares the callback-based contract for the door-access network calls. Every method returns
 * void and takes its input plus a HttpResponseHandler typed to that call's response, so a result
 * reaches the caller only through onSuccess or onFailure. Most calls take a typed request object
 * from the v2 or v4 request packages. The three deprecated ones take plain strings instead. Calls
 * that only submit data are typed with BaseData, while queries get a dedicated response type. Some
 * operations appear in both a V2 and a V4 form with different request classes, and a caller must
 * pick the variant whose request type it builds.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi;

import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2.GetVisitorPasswordReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2.InnerUserIdReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2.OpendoorRFCardReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2.UploadOpenTimeRecordsReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2.UploadRFCardStateReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2.UploadUserPassListV2Req;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v2.UserDoorDeviceReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4.GetInnerUserIdReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4.GetProjectTypeReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4.GetUserOpenDoorListReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4.GetVisitorInfoReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4.GetVisitorLinkUrlReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4.OpenTimeCostRecordReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4.QrcodeOpendoorReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.req.v4.UploadUserPassListReq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.BaseData;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v2.GetVisitorPasswordResp;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v2.OpendoorRFCardResp;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v2.UserAppIdResp;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v2.UserDoorDeviceResp;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4.GetInnerUserIdResq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4.GetProjectTypeResp;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4.GetUserOpenDoorListResq;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4.GetVisitorInfoResp;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4.GetVisitorLinkUrlResp;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.v4.QRcodeOpenDoorResq;
import com.welvetec.door.v1.upgrade.CheckVersionResult;

/**
 * 门禁模块联网接口类
 *
 */

public interface IDoorRequest {

    /**
     * 锁具查询固件版本
     *
     * @param innerUserId        接口请求参数
     * @param requestCallBack 请求回调
     */
    @Deprecated
    public void checkBrakeFirmwareVersion(String innerUserId, HttpResponseHandler<CheckVersionResult> requestCallBack);

    /**
     * 提交锁具固件版本
     *
     * @param mac                智能锁具的mac地址
     * @param firmwareVersion    版本信息 version
     * @param requestCallBack 请求回调
     */
    @Deprecated
    public void setBrakeFirmwareVersion(String mac,String firmwareVersion,HttpResponseHandler<BaseData> requestCallBack);

    /**
     * 提交本地进门失败的记录
     *
     * @param logs               失败日志的json数组
     * @param requestCallBack 请求回调
     */
    @Deprecated
    public void submitUserPassFailureLogList(String logs,HttpResponseHandler<BaseData> requestCallBack);

    /**
     * 提交本地进门成功的记录
     *
     * @param req             请求参数
     * @param requestCallBack 请求回调
     */
    public void submitUserPassLogList(UploadUserPassListV2Req req, HttpResponseHandler<BaseData> requestCallBack);

    /**
     * 智能锁具提交可开门的用户名单列表
     *
     * @param req             请求参数
     * @param requestCallBack 请求回调
     */
    public void uploadUserPassListV4(UploadUserPassListReq req, HttpResponseHandler<BaseData> requestCallBack);

    /**
     * 租户获取用户在小区里可开水晶球的列表
     *
     * @param req             请求参数
     * @param requestCallBack 请求回调
     */
    public void getUserDoorInfoByAppUserId(UserDoorDeviceReq req, HttpResponseHandler<UserDoorDeviceResp> requestCallBack);

    /**
     * 租户获取用户Id
     *
     * @param req             请求参数
     * @param requestCallBack 请求回调
     */
    public void getTransformedAppUserId(InnerUserIdReq req, HttpResponseHandler<UserAppIdResp> requestCallBack);

    /**
     * 提交开门时长记录
     *
     * @param req             请求参数
     * @param requestCallBack 请求回调
     */
    public void uploadOpenTimeRecordsV2(UploadOpenTimeRecordsReq req, HttpResponseHandler<BaseData> requestCallBack);

    /**
     * This is the V4 counterpart of uploadOpenTimeRecordsV2. It takes an OpenTimeCostRecordReq
     * from the v4 request package instead of UploadOpenTimeRecordsReq, and like the V2 form it
     * reports success only as BaseData.
     */
    public void uploadOpenTimeRecordsV4(OpenTimeCostRecordReq req, HttpResponseHandler<BaseData> requestCallBack);

    /**
     * 获取项目用户的开门权限列表
     *
     * @param req                         请求参数
     * @param onReciveRFCardsListListener 请求回调
     */
    public void getUserOpendoorRFCardsList(OpendoorRFCardReq req, HttpResponseHandler<OpendoorRFCardResp> onReciveRFCardsListListener);

    /**
     * 上传黑白名单列表
     *
     * @param req             请求参数
     * @param requestCallBack 请求回调
     */
    public void syncRFCardStateOfList(UploadRFCardStateReq req, HttpResponseHandler<BaseData> requestCallBack);

    /**
     * 获取访客密码
     */
    public void getVisitorPassword(GetVisitorPasswordReq req, HttpResponseHandler<GetVisitorPasswordResp> requestCallBack);

    /**
     * 二维码开门
     * @param requestCallBack 请求回调
     */
    void openDoorByQrCodeV4(QrcodeOpendoorReq req, HttpResponseHandler<QRcodeOpenDoorResq> requestCallBack);

    /**
     * 获取项目下用户有权限开门的门列表
     * @param requestCallBack 请求回调
     */
    void getOpenDoorListV4(GetUserOpenDoorListReq req, HttpResponseHandler<GetUserOpenDoorListResq> requestCallBack);

    /**
     * 获取实际的用户ID
     */
    void getInnerUserIdV4(GetInnerUserIdReq req, HttpResponseHandler<GetInnerUserIdResq> requestCallBack);

    /**
     * 获取项目的类型信息
     */
    void getProjectTypeV4(GetProjectTypeReq req, HttpResponseHandler<GetProjectTypeResp> requestCallBack);

    /**
     * 通过联合密码获取访客通道链接
     */
    void getVisitorLinkUrlV4(GetVisitorLinkUrlReq req, HttpResponseHandler<GetVisitorLinkUrlResp> requestCallBack);

    /**
     * 通过链接获取访客数据
     */
    void getVisitorInfoV4(GetVisitorInfoReq req, HttpResponseHandler<GetVisitorInfoResp> requestCallBack);

}
