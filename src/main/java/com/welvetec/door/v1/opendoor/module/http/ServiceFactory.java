/*
 * Acts as a single entry point for the door-access HTTP calls and turns their responses into local
 * database updates and caller callbacks. Each public method builds a request object and an
 * HttpResponseHandler, then passes both to every IDoorRequest in the shared mRequest list. The
 * handler stores results through UserManager, UserDoorDeviceHelper or the database managers, then
 * reports to the caller. getUserCanOpenDoorListByAppUserId resolves v2 and v4 user ids, loads both
 * door lists and merges them into one QDAccessResult; it also refreshes RF card lists and starts a
 * background upload of pending pass logs and card states. uploadOpenTimeRecords splits records by
 * protocol and merges the two outcomes, while download goes straight to HttpClient without any
 * IDoorRequest.
 */
package com.welvetec.door.v1.opendoor.module.http;

import app.door.stats.model.OpenTimeCostRecord;

import com.welvetec.door.v1.opendoor.UserManager;
import com.welvetec.door.v1.opendoor.bean.Contants;
import com.welvetec.door.v1.opendoor.helper.UserDoorDeviceHelper;
import com.welvetec.door.v1.opendoor.module.http.client.HttpClient;
import com.welvetec.door.v1.opendoor.module.http.client.HttpCode;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.BaseRequest;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.HttpResponseHandler;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.IDoorRequest;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.TaldabexDoorRequest;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.OpendoorRFCardLogBean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserPassLogV2Bean;
import com.welvetec.door.v1.opendoor.module.http.qdingapi.bean.UserPassLogV4Bean;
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
import com.welvetec.door.v1.opendoor.module.support.BeanTransformer;
import com.welvetec.door.v1.sqldatabase.OpendoorRFCard;
import com.welvetec.door.v1.sqldatabase.OpendoorRFCardLog;
import com.welvetec.door.v1.sqldatabase.OpendoorRFCardLogManager;
import com.welvetec.door.v1.sqldatabase.OpendoorRFCardManager;
import com.welvetec.door.v1.sqldatabase.UserDoorDeviceInfo;
import com.welvetec.door.v1.sqldatabase.UserPassLogV4;
import com.welvetec.door.v1.sqldatabase.UserPasslogManager;
import com.welvetec.door.v1.sqldatabase.UserRoomLocationInfo;
import com.welvetec.door.v1.sqldatabase.UserRoomLocationInfoManager;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.executor.TaskExecutor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Instances come only through getInstance, so every caller shares the one mRequest list and its
 * registered backends.
 */
public class ServiceFactory {
    private static final String TAG = "ServiceFactory";


    /**
     * On success the handlers here pass a value with an empty or null message. On failure they
     * pass a null value with either the server message or the status code as text, depending on
     * the method.
     */
    public interface Callback1<T>{
        void callback(T t, String msg);
    }

    /**
     * Inside the door-list chain, a failure message holds the HTTP status code as text.
     * getUserCanOpenDoorListByAppUserId compares that text against HttpCode.NETWORK_FAIL.
     */
    public interface Callback{
        void callback(boolean success, String msg);
    }

    /**
     * getVisitorInfoV4 passes all three values on success. On failure it passes null for all three
     * and puts the failure text in msg.
     */
    public interface VisitorInfoCallback {
        void callback(Integer projectType, String password, String url, String msg);
    }

    /**
     * Only download uses this interface. onFailure gets HttpCode.NETWORK_FAIL for I/O errors, or
     * the HTTP status code for non-2xx replies.
     */
    public interface IDownloadCallback{
        void onFailure(int code, String msg);
        void onSuccess(byte[] bytes);
    }

    /**
     * The singleton starts with one TaldabexDoorRequest, so the request list is never empty unless it
     * is changed elsewhere.
     */
    private ServiceFactory(){
        // 构建一个qdingnet的doorRequest
        IDoorRequest doorRequest = new TaldabexDoorRequest();
        mRequest.add(doorRequest);
    }

    /**
     * The JVM initializes this holder class on first use and does so under its class-init lock. As
     * a result, the singleton is built lazily, on the first getInstance call, and only once even
     * if several threads race.
     */
    public static class ServiceFactoryInner{
        public static ServiceFactory inner = new ServiceFactory();
        private ServiceFactoryInner(){}
    }

    public static ServiceFactory getInstance(){
        return ServiceFactoryInner.inner;
    }

    /**
     * Only the first registered request gets the host, because the loop breaks after one pass;
     * requests added later keep their own host. The first element must be a BaseRequest, or the
     * cast throws ClassCastException.
     */
    public void setHost(BaseRequest.Host host){
        if(mRequest != null && mRequest.size() > 0){
            for(IDoorRequest request : mRequest){
                ((BaseRequest)request).setHost(host);
                break;
            }
        }
    }

    /**
     * Returns the host of the first registered request, or null when the list is empty. Like
     * setHost, it needs that element to be a BaseRequest.
     */
    public BaseRequest.Host getHost(){
        if(mRequest != null && mRequest.size() > 0){
            for(IDoorRequest request : mRequest){
                return ((BaseRequest)request).getHost();
            }
        }
        return null;
    }

    /**
     * Every request method below sends its call through each registered IDoorRequest with the same
     * handler, so a handler can fire once per registered request. The constructor always registers
     * one TaldabexDoorRequest first.
     */
    private CopyOnWriteArrayList<IDoorRequest> mRequest = new CopyOnWriteArrayList<>();

    /**
     * Appends without checking for duplicates, so the same object registered twice gets every call
     * twice. From then on, each request method also reaches this backend, and each handler can
     * fire once more. CopyOnWriteArrayList lets registration overlap with loops on other threads;
     * those loops keep iterating their old snapshot.
     */
    public void registsDoorRequest(IDoorRequest request){
        mRequest.add(request);
    }

    /**
     * If the call succeeds with a null response, the callback is skipped entirely. On failure it
     * gets a null project type and the server message.
     */
    public void checkProjectTypeV4(final String appUserId, final Callback1<Integer> callback){
        HttpResponseHandler<GetProjectTypeResp> handler = new HttpResponseHandler<GetProjectTypeResp>() {
            @Override
            public void onSuccess(GetProjectTypeResp response) {
                Logdeal.D(TAG, "checkProjectTypeV4...onSuccess");
                if(response != null && callback != null){
                    callback.callback(response.getProject(), "");
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, "checkProjectTypeV4 onFailure statusCode:" + desc + ",msg:" + msg);
                if(callback != null){
                    callback.callback(null, msg);
                }
            }
        };
        GetProjectTypeReq req = new GetProjectTypeReq(appUserId);
        // Builds the request once and shares the same object across all registered backends.
        for(IDoorRequest request : mRequest){
            request.getProjectTypeV4(req, handler);
        }
    }

    /**
     * 1. 上传用户的通行记录到服务器
     * 2. 上报门禁卡状态。
     */
    public void postUserLogToServer(final String appUserId){
        // Both uploads run in one TaskExecutor task, so their database reads stay off the caller's
        // thread. Pass logs are handled first and are not filtered by appUserId; only the
        // card-state step uses the id.
        if(mRequest != null && mRequest.size() > 0){
            // 上传所有用户的通行记录
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    commitUserHistoryPassLog();
                    // 上报门禁卡状态的改变
                    commitRFCardStateOfList(appUserId);
                }
            });

        }
    }

    /**
     * 根据外部appUserId，获取门禁列表
     * 需要先将两个版本的appUserId进行转换
     */
    public void getUserCanOpenDoorListByAppUserId(final String appUserId, final Callback1<QDAccessResult> callback){
        Logdeal.D(TAG, "getUserCanOpenDoorListByAppUserId...");
        // 由于有v2和v4两个版本，所以需要请求两次
        final Callback CB = new Callback() {
            final int COUNT_CALLBACK = 2; // 表示v2和v4各回调一次

            AtomicInteger counter = new AtomicInteger(COUNT_CALLBACK);
            AtomicInteger successCounter = new AtomicInteger(0);
            AtomicInteger networkFailureCounter = new AtomicInteger(0);

            @Override
            public void callback(boolean success, String msg) {
                if(success){
                    successCounter.incrementAndGet();
                }else{
                    // The inner methods pass String.valueOf(desc) as the failure message, so this
                    // text comparison detects transport failures. An empty message, such as from a
                    // null response, counts only as invalid data.
                    if(String.valueOf(HttpCode.NETWORK_FAIL).equals(msg)){
                        networkFailureCounter.incrementAndGet();
                    }
                }
                int res = counter.decrementAndGet();
                if(res <= 0){
                    if(callback != null){
                        QDAccessResult result = QDAccessResult.OK;
                        if(successCounter.get() > 0){
                            result = QDAccessResult.OK;
                        }else if(networkFailureCounter.get() > 0){
                            result = QDAccessResult.ERROR_NETWORK_FAILURE;
                        }else {
                            result = QDAccessResult.ERROR_NETWORK_RESPONSE_INVALID_DATA;
                        }
                        callback.callback(result, result.getErrMsg());
                    }
                }
            }
        };
        // The v2 door list is requested whether or not the id lookup worked, because the success
        // flag is ignored. That request uses the external appUserId. The lookup's job is to store
        // the v2 id in UserManager as a side effect.
        getTransformedAppUserIdV2(appUserId, new Callback() {
            @Override
            public void callback(boolean success, String msg) {
                getUserDoorInfoByAppUserIdV2(appUserId, CB);
            }
        });
        // The v4 door list needs the inner numeric id. When none arrives, the lookup itself counts
        // as the v4 outcome, so the counter still reaches zero and the caller still gets one
        // result.
        getTransformedAppUserIdV4(appUserId, new Callback1<Long>() {
            @Override
            public void callback(Long innerId, String msg) {
                if(innerId != null){
                    UserManager.getInstance().setUserAppIdV4(appUserId, innerId);
                    getUserDoorInfoByAppUserIdV4(appUserId, innerId, CB);
                }else{
                    CB.callback(false, msg);
                }
            }
        });
        // 获取门禁卡黑白名单
        getUserOpendoorRFCardsList(appUserId);
        // 上传通行记录和门禁卡状态
        postUserLogToServer(appUserId);
    }

    /**
     * On a non-null response, stores the mapping from external id to v2 id in UserManager and
     * reports success. A null response reports false with an empty message. A failure reports
     * false with the status code as text.
     */
    private void getTransformedAppUserIdV2(final String appUserId, final Callback callback){
        Logdeal.D(TAG, "getTransformedAppUserIdV2...");
        HttpResponseHandler<UserAppIdResp> handler = new HttpResponseHandler<UserAppIdResp>() {
            @Override
            public void onSuccess(UserAppIdResp response) {
                Logdeal.D(TAG, " getTransformedAppUserIdV2...onSuccess:"+response);
                if(response != null){
                    long userId = response.getApp_user_id();
                    UserManager.getInstance().setUserAppIdV2(appUserId, userId);
                }
                if(callback != null){
                    callback.callback(response != null, "");
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, " getTransformedAppUserIdV2 fail:"+msg);
                if(callback != null){
                    callback.callback(false, String.valueOf(desc));
                }
            }
        };
        // 根据外部appUserId，获取v2的userId
        for(IDoorRequest request : mRequest){
            request.getTransformedAppUserId(new InnerUserIdReq(appUserId), handler);
        }
    }

    /**
     * Converts the v2 door and room lists into device records tagged with source V2 and hands them
     * to UserDoorDeviceHelper under the external appUserId. It then stores the room locations
     * separately. A null response stores nothing and reports false.
     */
    private void getUserDoorInfoByAppUserIdV2(final String appUserId, final Callback callback){
        HttpResponseHandler<UserDoorDeviceResp> handler = new HttpResponseHandler<UserDoorDeviceResp>() {
            @Override
            public void onSuccess(UserDoorDeviceResp response) {
                Logdeal.D(TAG, "getUserDoorInfoByAppUserIdV2...onSuccess");
                if(response != null){
                    // 获取到设备列表。
                    List<UserDoorDeviceInfo> infos = BeanTransformer.transformDeviceInfoV2(appUserId,
                            Contants.Source.V2.name(), response.getDoorList(), response.getRoomList());
                    UserDoorDeviceHelper.getInstance().addList(appUserId, Contants.Source.V2.name(), infos);

                    List<UserRoomLocationInfo> rooms = BeanTransformer.transformRoomLocationInfoV2(appUserId, response.getRoomList());
                    UserRoomLocationInfoManager.getInstance().insertUserRoomLocationInfos(rooms);
                }
                if(callback != null){
                    callback.callback(response != null, "");
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, " getUserDoorInfoByAppUserIdV2 fail " + msg);
                if(callback != null){
                    callback.callback(false, String.valueOf(desc));
                }
            }
        };
        // 根据appUserId，获取用户的门禁列表
        for(IDoorRequest request : mRequest){
            request.getUserDoorInfoByAppUserId(new UserDoorDeviceReq(appUserId), handler);
        }
    }

    /**
     * The request uses the numeric v4 id, but the results are filed under the external appUserId
     * with source V4. This keeps them next to the v2 entries for the same user. The v4 reply
     * carries no room list, so no room locations are written.
     */
    private void getUserDoorInfoByAppUserIdV4(final String appUserId, final long appUserIdV4, final Callback callback){
        HttpResponseHandler<GetUserOpenDoorListResq> handler = new HttpResponseHandler<GetUserOpenDoorListResq>() {
            @Override
            public void onSuccess(GetUserOpenDoorListResq response) {
                Logdeal.D(TAG, "getUserDoorInfoByAppUserIdV4...onSuccess");
                if(response != null){
                    // 获取到设备列表。
                    List<UserDoorDeviceInfo> infos = BeanTransformer.transformDeviceInfoV4(appUserId, Contants.Source.V4.name(), response.getBrake_machine_list());
                    UserDoorDeviceHelper.getInstance().addList(appUserId, Contants.Source.V4.name(), infos);
                }
                if(callback != null){
                    callback.callback(response != null, "");
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, " getUserDoorInfoByAppUserIdV4 onFailure statusCode:" + desc + ",msg:" + msg);
                if(callback != null){
                    callback.callback(false, String.valueOf(desc));
                }
            }
        };
        GetUserOpenDoorListReq req = new GetUserOpenDoorListReq(appUserIdV4);
        for(IDoorRequest request : mRequest){
            request.getOpenDoorListV4(req, handler);
        }
    }

    /**
     * Black-list entries are converted with state CANCELED and white-list entries with ACTIVIATED.
     * Both sets are merged into one list and inserted in a single call. Failure only logs, and the
     * caller is told nothing either way.
     */
    private void getUserOpendoorRFCardsList(final String appUserId){
        HttpResponseHandler<OpendoorRFCardResp> handler = new HttpResponseHandler<OpendoorRFCardResp>() {
            @Override
            public void onSuccess(OpendoorRFCardResp response) {
                Logdeal.D(TAG, "getUserOpendoorRFCardsList...onSuccess");
                if(response != null){
                    // 解析黑名单
                    List<OpendoorRFCard> opendoorRFCards = new ArrayList<>();
                    opendoorRFCards.addAll(BeanTransformer.transformOpendoorRFCardV2(appUserId, OpendoorRFCard.State.CANCELED, response.getBlack_list()));
                    // 解析白名单
                    opendoorRFCards.addAll(BeanTransformer.transformOpendoorRFCardV2(appUserId, OpendoorRFCard.State.ACTIVIATED, response.getWhite_list()));
                    OpendoorRFCardManager.getInstance().insertOpendoorRFCards(appUserId, opendoorRFCards, true);
                }
            }
            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, " getBlackListOfCard fail:" + msg);
            }
        };
        // 根据appUserId，获取用户的门禁卡列表
        for(IDoorRequest request : mRequest){
            request.getUserOpendoorRFCardsList(new OpendoorRFCardReq(appUserId), handler);
        }
    }

    /**
     * Reads pass logs through queryTopPassLogOrderByCreatetime with the argument "100" and turns
     * the same rows into v2 and v4 beans. Each non-empty bean list is uploaded on its own, and
     * each upload marks only its own beans' ids as uploaded. When the query returns null or
     * nothing, no request is sent.
     */
    private void commitUserHistoryPassLog(){
        ArrayList<UserPassLogV4> userPassLogV4List = UserPasslogManager.getInstance()
                .queryTopPassLogOrderByCreatetime(String.valueOf(100));
        if(userPassLogV4List == null || userPassLogV4List.size() <= 0){
            return;
        }

        // 将读PassLogV4用户通行记录转化为V2\V4的Bean
        List<UserPassLogV2Bean> userPassLogV2BeanList = BeanTransformer.transformUserPassLogV2(userPassLogV4List);
        if (!userPassLogV2BeanList.isEmpty()) {
            this.submitUserPassLogV2List(userPassLogV2BeanList);
        }
        List<UserPassLogV4Bean> userPassLogV4BeanList = BeanTransformer.transformUserPassLogV4(userPassLogV4List);
        if (!userPassLogV4BeanList.isEmpty()) {
            this.submitUserPassLogV4List(userPassLogV4BeanList);
        }
    }

    /**
     * 上报用户历史通行记录-v2协议
     *
     * @param userPassLogV2BeanList 通行记录list
     */
    private void submitUserPassLogV2List(final List<UserPassLogV2Bean> userPassLogV2BeanList) {
        Logdeal.D(TAG, "submitUserPassLogV2List...userPassLogV2BeanList.size:"+userPassLogV2BeanList.size());
        // 上传回调
        HttpResponseHandler<BaseData> handler = new HttpResponseHandler<BaseData>() {
            @Override
            public void onSuccess(BaseData response) {
                // A null response is treated like no answer: the ids keep their local state.
                if (response != null) {
                    Logdeal.D(TAG, "submitUserPassLogV2List onSuccess");
                    // 通行记录上传成功，更新本地状态
                    List<Long> ids = new ArrayList<>();
                    for (UserPassLogV2Bean userPassLogV2Bean : userPassLogV2BeanList) {
                        ids.add(userPassLogV2Bean.id);
                    }
                    UserPasslogManager.getInstance().updateUserPassLogStates(ids, "uploaded");
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, " submitUserPassLogV2List statusCode:" + desc + ",msg:" + msg);
            }
        };
        // 上传用户的所有的通行记录
        for(IDoorRequest request : mRequest){
            request.submitUserPassLogList(new UploadUserPassListV2Req(userPassLogV2BeanList) , handler);
        }
    }


    /**
     * 上报用户历史通行记录-v4协议
     *
     * @param userPassLogV4BeanList 通行记录list
     */
    private void submitUserPassLogV4List(final List<UserPassLogV4Bean> userPassLogV4BeanList) {
        // Unlike the v2 path, the v4 method builds the request body once below and shares it
        // across all registered backends. Success marks the sent beans' ids with the same
        // "uploaded" state.
        Logdeal.D(TAG, "submitUserPassLogV4List...userPassLogV4BeanList.size:"+userPassLogV4BeanList.size());
        // 上传回调
        HttpResponseHandler<BaseData> handler = new HttpResponseHandler<BaseData>() {
            @Override
            public void onSuccess(BaseData response) {
                if (response != null) {
                    Logdeal.D(TAG, "submitUserPassLogV4List onSuccess");
                    // 通行记录上传成功，更新本地状态
                    List<Long> ids = new ArrayList<>();
                    for (UserPassLogV4Bean userPassLogV4Bean : userPassLogV4BeanList) {
                        ids.add(userPassLogV4Bean.id);
                    }
                    UserPasslogManager.getInstance().updateUserPassLogStates(ids, "uploaded");
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, " submitUserPassLogV4List statusCode:" + desc + ",msg:" + msg);
            }
        };
        // 用户历史通行记录-v4版本
        UploadUserPassListReq body = new UploadUserPassListReq(userPassLogV4BeanList);
        for(IDoorRequest request : mRequest){
            request.uploadUserPassListV4(body, handler);
        }
    }

    // 门禁卡提交 都是上报
    private void commitRFCardStateOfList(String appUserId){
        // Reads this user's card logs by passing false and 10 to the manager. The existing comment
        // treats this as the set of logs not yet uploaded. With null or empty results, nothing is
        // sent.
        final List<OpendoorRFCardLog> rfCardLogs = OpendoorRFCardLogManager.getInstance().getOpendoorRFCardLogsByIsUpload(appUserId, false, 10);
        if(rfCardLogs != null && rfCardLogs.size() > 0){ // 存在没有上传的门禁卡日志，则需要开始上传
            // 构建回调
            HttpResponseHandler<BaseData> handler = new HttpResponseHandler<BaseData>() {
                @Override
                public void onSuccess(BaseData response) {
                    Logdeal.D(TAG, "commitRFCardStateOfList...onSuccess");
                    if(response != null){
                        // 已经上传成功，更新数据库的上传标志位，为已上传
                        OpendoorRFCardLogManager.getInstance().updateOpendoorRFCardLogs(rfCardLogs, true);
                    }
                }

                @Override
                public void onFailure(int desc, String msg) {
                    Logdeal.E(TAG, "commitRFCardStateOfList...onFailure:"+msg);
                }
            };

            Logdeal.D(TAG, "commitRFCardStateOfList...logs:"+rfCardLogs);
            List<OpendoorRFCardLogBean> list = new ArrayList<>();
            // 按mac分组，用于在列表中查找
            OpendoorRFCardLogBean keyBean = new OpendoorRFCardLogBean();
            for(OpendoorRFCardLog rfCardLog : rfCardLogs){
                keyBean.setMac(rfCardLog.getMac());
                int index = list.indexOf(keyBean);
                OpendoorRFCardLogBean rfCardLogBean = null;
                if(index != -1){
                    rfCardLogBean = list.get(index);
                }else{
                    rfCardLogBean = new OpendoorRFCardLogBean(rfCardLog.getMac());
                    list.add(rfCardLogBean);
                }
                // States other than CANCELED and ACTIVIATED add no card number, but the mac's bean
                // has already been created and is still sent.
                switch (rfCardLog.getCard_state()){
                    case CANCELED:
                        // 黑名单
                        rfCardLogBean.getBlackList().add(rfCardLog.getCard_no());
                        break;
                    case ACTIVIATED:
                        rfCardLogBean.getWhiteList().add(rfCardLog.getCard_no());
                        break;
                }
            }
            for(IDoorRequest request : mRequest){
                request.syncRFCardStateOfList(new UploadRFCardStateReq(list), handler);
            }
        }
    }

    /**
     * On success the callback gets true with a null message, and only when the response is
     * non-null. A null response never reaches the caller. A failure passes false with the server
     * message.
     */
    public void openDoorByQRcodeV4(long appUserIdV4, String code, int hardWare, int softWare, final Callback callback){
        // 上报
        HttpResponseHandler<QRcodeOpenDoorResq> handler = new HttpResponseHandler<QRcodeOpenDoorResq>() {
            @Override
            public void onSuccess(QRcodeOpenDoorResq response) {
                Logdeal.D(TAG, "openDoorByQRcodeV4...onSuccess");
                if(response != null){
                    if(callback != null){
                        callback.callback(true, null);
                    }
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, "openDoorByQRcodeV4 onFailure statusCode:" + desc + ",msg:" + msg);
                if(callback != null){
                    callback.callback(false, msg);
                }
            }
        };
        QrcodeOpendoorReq req = new QrcodeOpendoorReq(appUserIdV4, code, hardWare, softWare);
        for(IDoorRequest request : mRequest){
            request.openDoorByQrCodeV4(req, handler);
        }
    }

    /**
     * If the call succeeds with a null response, the callback is not invoked. On failure, all
     * three values are null and msg holds the server message.
     */
    public void getVisitorInfoV4(String appUserId, String roomId, int type, long beginTime,
                                 long endTime, String visitorTel, final VisitorInfoCallback callback){
        HttpResponseHandler<GetVisitorInfoResp> handler = new HttpResponseHandler<GetVisitorInfoResp>() {
            @Override
            public void onSuccess(GetVisitorInfoResp response) {
                Logdeal.D(TAG, "getVisitorInfoV4...onSuccess");
                if(response != null){
                    if(callback != null){
                        callback.callback(response.getProjectType(), response.getPassword(), response.getUrl(), "");
                    }
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, "getVisitorInfoV4 onFailure statusCode:" + desc + ",msg:" + msg);
                if(callback != null){
                    callback.callback(null, null, null, msg);
                }
            }
        };

        GetVisitorInfoReq req = new GetVisitorInfoReq(appUserId, roomId, type, beginTime, endTime, visitorTel);
        for(IDoorRequest request : mRequest){
            request.getVisitorInfoV4(req, handler);
        }
    }

    /**
     * Uses the v2 password request and builds a new request object for each registered backend.
     * Success passes the password with a null message; failure passes null with the server
     * message.
     */
    public void getVisitorPassword(String appUserId, String roomId, int type, long beginTime, long endTime, String visitorTel, final Callback1<String> callback){
        HttpResponseHandler<GetVisitorPasswordResp> handler = new HttpResponseHandler<GetVisitorPasswordResp>() {
            @Override
            public void onSuccess(GetVisitorPasswordResp response) {
                Logdeal.D(TAG, "getVisitorPassword...onSuccess");
                if(response != null){
                    if(callback != null){
                        callback.callback(response.getPassword(), null);
                    }
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, "getVisitorPassword...onFailure code:"+desc+", msg:"+msg);
                // 回调给调用者
                if(callback != null){
                    callback.callback(null, msg);
                }
            }
        };
        for(IDoorRequest request : mRequest){
            request.getVisitorPassword(new GetVisitorPasswordReq(appUserId, roomId, type,
                    beginTime, endTime, visitorTel), handler);
        }
    }

    /**
     * Both the external id and the numeric v4 id go into the request. A null response produces no
     * callback. Failure passes a null url and the server message.
     */
    public void getVisitorLinkUrlV4(String appUserId , long UserIdV4, int type, long beginTime, long endTime, String roomId, String visitorTel,final Callback1<String> callback){
        HttpResponseHandler<GetVisitorLinkUrlResp> handler = new HttpResponseHandler<GetVisitorLinkUrlResp>() {
            @Override
            public void onSuccess(GetVisitorLinkUrlResp response) {
                Logdeal.D(TAG, "getVisitorLinkUrlV4...onSuccess");
                if(response != null){
                    if(callback != null){
                        callback.callback(response.getUrl(), "");
                    }
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, "getVisitorLinkUrlV4 onFailure statusCode:" + desc + ",msg:" + msg);
                if(callback != null){
                    callback.callback(null, msg);
                }
            }
        };

        GetVisitorLinkUrlReq req = new GetVisitorLinkUrlReq(appUserId, UserIdV4, type, beginTime, endTime, roomId, visitorTel);
        for(IDoorRequest request : mRequest){
            request.getVisitorLinkUrlV4(req, handler);
        }
    }

    /**
     * Unlike the v2 lookup, this method stores nothing itself; getUserCanOpenDoorListByAppUserId
     * saves the returned id through UserManager. A null response gives a null id with an empty
     * message. A failure gives a null id with the status code as text.
     */
    public void getTransformedAppUserIdV4(final String appUserId, final Callback1<Long> callback){
        Logdeal.D(TAG, "getTransformedAppUserIdV4...");
        HttpResponseHandler<GetInnerUserIdResq> handler = new HttpResponseHandler<GetInnerUserIdResq>() {
            @Override
            public void onSuccess(GetInnerUserIdResq response) {
                Logdeal.D(TAG, " getTransformedAppUserIdV4...onSuccess:"+response);
                if(callback != null){
                    callback.callback(response != null ? response.getInnerUserId() : null, "");
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, " getTransformedAppUserIdV4 onFailure statusCode:" + desc + ",msg:" + msg);
                if(callback != null){
                    callback.callback(null, String.valueOf(desc));
                }
            }
        };
        // 根据外部userId，请求v4的userId
        GetInnerUserIdReq req = new GetInnerUserIdReq(appUserId);
        for(IDoorRequest request : mRequest){
            request.getInnerUserIdV4(req, handler);
        }
    }

    /**
     * 上报开门时间记录，包括开门统计计算
     * @param body
     */
    public void uploadOpenTimeRecords(List<OpenTimeCostRecord> body, Callback callback){
        // Null or empty input returns without ever calling the callback.
        if(body == null || body.isEmpty()) {
            return;
        }

        List<OpenTimeCostRecord> v2Records = new ArrayList<>();
        List<OpenTimeCostRecord> v4Records = new ArrayList<>();
        boolean hasV2Records = false;
        boolean hasV4Records = false;
        // A record goes to exactly one list only when exactly one of its v2 and v4 parts is set.
        // Records with both parts or neither are dropped. Example: records (v2 only, v4 only,
        // both, neither) give one v2 record and one v4 record; the other two are not sent.
        for (OpenTimeCostRecord record : body) {
            if (record.getV2Record() != null && record.getV4Record() == null) {
                v2Records.add(record);
                hasV2Records = true;
            }
            if (record.getV2Record() == null && record.getV4Record() != null) {
                v4Records.add(record);
                hasV4Records = true;
            }
        }

        // Counts how many protocol uploads will run: 0, 1 or 2. When it is 0, for example when
        // every record was dropped, nothing is sent and the callback is never called.
        int expectedCallbackCounter = (hasV2Records ? 1 : 0) + (hasV4Records ? 1 : 0);
        if (expectedCallbackCounter > 0) {
            // 由多个callback最终调用到callback
            Callback aggrCallback = new Callback() {
                final AtomicInteger mCounter = new AtomicInteger(expectedCallbackCounter);
                @Override
                public void callback(boolean success, String msg) {
                    if (success) {
                        if ((mCounter.decrementAndGet()) > 0) {
                            return;
                        }
                    }

                    if (callback != null) {
                        callback.callback(success, msg);
                    }
                }
            };

            // These checks match hasV2Records and hasV4Records, so the number of uploads started
            // equals the counter's starting value.
            if (!v2Records.isEmpty()) {
                uploadOpenTimeRecordsV2(v2Records, aggrCallback);
            }
            if (!v4Records.isEmpty()) {
                uploadOpenTimeRecordsV4(v4Records, aggrCallback);
            }
        }
    }

    /**
     * Builds a new request object for each backend. A null response produces no callback, which
     * leaves the aggregating callback in uploadOpenTimeRecords still waiting.
     */
    private void uploadOpenTimeRecordsV2(List<OpenTimeCostRecord> body, final Callback callback){
        HttpResponseHandler<BaseData> handler = new HttpResponseHandler<BaseData>() {
            @Override
            public void onSuccess(BaseData response) {
                Logdeal.D(TAG, "uploadOpenTimeRecordsV2...onSuccess");
                if(response != null){
                    if(callback != null){
                        callback.callback(true, null);
                    }
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, " uploadOpenTimeRecordsV2...onFailure code:"+desc+", msg:"+msg);
                if(callback != null){
                    callback.callback(false, msg);
                }
            }
        };
        for(IDoorRequest request : mRequest){
            request.uploadOpenTimeRecordsV2(new UploadOpenTimeRecordsReq(body), handler);
        }
    }

    /**
     * Mirrors the v2 upload, except that the request object is built once and shared. Here too, a
     * null response skips the callback.
     */
    private void uploadOpenTimeRecordsV4(List<OpenTimeCostRecord> body, final Callback callback){
        HttpResponseHandler<BaseData> handler = new HttpResponseHandler<BaseData>() {
            @Override
            public void onSuccess(BaseData response) {
                Logdeal.D(TAG, "uploadOpenTimeRecordsV4...onSuccess");
                if(response != null){
                    if(callback != null){
                        callback.callback(true, null);
                    }
                }
            }

            @Override
            public void onFailure(int desc, String msg) {
                Logdeal.E(TAG, " uploadOpenTimeRecordsV4...onFailure code:"+desc+", msg:"+msg);
                if(callback != null){
                    callback.callback(false, msg);
                }
            }
        };
        OpenTimeCostRecordReq req = new OpenTimeCostRecordReq(body);
        for(IDoorRequest request : mRequest){
            request.uploadOpenTimeRecordsV4(req, handler);
        }
    }

    public void download(String url, Map<String, String> head, final IDownloadCallback callback){
        Request.Builder builder = new Request.Builder();
        // Copies each map entry as a header. No method or body is set on the builder, so the
        // Request keeps OkHttp's builder default.
        if(head != null && head.size() > 0){
            Set<String> keys = head.keySet();
            for(String key : keys){
                builder.addHeader(key, head.get(key));
            }
        }
        Request request = builder.url(url).build();
        HttpClient.getInstance().post(request, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(callback != null){
                    // Transport errors are reported as HttpCode.NETWORK_FAIL with the exception
                    // message, which may be null.
                    callback.onFailure(HttpCode.NETWORK_FAIL, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(callback != null){
                    // OkHttp treats any 2xx status as successful; the whole body is then read into
                    // memory and passed on as a byte array. For any other status, the caller gets
                    // the status code and reason phrase.
                    if(response.isSuccessful()){
                        callback.onSuccess(response.body().bytes());
                    }else{
                        callback.onFailure(response.code(), response.message());
                    }
                }
            }
        });
    }
}
