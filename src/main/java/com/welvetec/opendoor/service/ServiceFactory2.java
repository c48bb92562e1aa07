/*
 * Lazily creates one shared instance that holds a list of API clients. It turns each app-level
 * call into a typed request and sends it to every client. Each client's success and failure
 * callbacks are adapted into the simpler ResultCallback and BooleanCallback declared at the end.
 * syncDataFromServer drives the main path: it fetches the user's door list and the RF card black
 * and white lists, saves them through local managers, then queues an upload of pending pass logs
 * and RF card state changes on TaskExecutor. Logs are marked uploaded only inside a success
 * callback.
 */
package com.welvetec.opendoor.service;

import app.door.data.DoorDeviceInfo;
import app.door.data.RfCard;
import app.door.data.RfCardLog;
import app.door.data.RfCardLogManager;
import app.door.data.RfCardManager;
import app.door.data.UserPassLogEntry;
import app.door.data.UserPassLogManager;
import app.door.stats.model.OpenTimeCostRecord;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.bean.DeviceCode;
import com.welvetec.opendoor.bean.QDAccessResult;
import com.welvetec.opendoor.cloud.convert.LocalDataConverter;
import com.welvetec.opendoor.api.ApiConfig;
import com.welvetec.opendoor.api.ApiService2;
import com.welvetec.opendoor.api.DoorApiClient;
import com.welvetec.opendoor.net.http.model.entity.CardDeviceInfo;
import com.welvetec.opendoor.net.http.model.entity.PassRecord;
import com.welvetec.opendoor.model.request.PassRecordListRequest;
import com.welvetec.opendoor.model.request.PersonRequest;
import com.welvetec.opendoor.model.request.ProjectRequest;
import com.welvetec.opendoor.model.request.card.CardListSyncRequest;
import com.welvetec.opendoor.model.request.card.PasswordAddRequest;
import com.welvetec.opendoor.model.request.card.PersonTenantRequest;
import com.welvetec.opendoor.model.request.pass.DevicePassRequest;
import com.welvetec.opendoor.model.request.pass.RecordListRequest;
import com.welvetec.opendoor.model.request.pass.TimeLimitedAuthRequest;
import com.welvetec.opendoor.model.response.BaseResponse;
import com.welvetec.opendoor.model.result.CardListResult;
import com.welvetec.opendoor.model.result.EmptyResult;
import com.welvetec.opendoor.model.result.ProjectTypeResult;
import com.welvetec.opendoor.model.result.password.BlackWhiteListResult;
import com.welvetec.opendoor.model.result.password.EmptyPasswordResult;
import com.welvetec.opendoor.model.result.password.PasswordResult;
import com.welvetec.opendoor.model.result.visit.EmptyVisitResult;
import com.welvetec.opendoor.model.result.visit.VisitResult;
import com.welvetec.opendoor.helper.UserDoorDeviceHelper2;
import com.welvetec.opendoor.executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class ServiceFactory2 {

    /**
     * Copy-on-write list: every for-each loop below iterates a snapshot, so a client added during
     * a fan-out is not reached by that loop.
     */
    private CopyOnWriteArrayList<ApiService2> clients = new CopyOnWriteArrayList<>();


    /**
     * Holder idiom: the JVM builds INSTANCE when this class is first initialized, which
     * getInstance triggers. Construction therefore happens once without explicit locking.
     */
    public static class InstanceHolder {
        public static ServiceFactory2 INSTANCE = new ServiceFactory2();
    }

    /**
     * Private, so the only instance is the one built by InstanceHolder, and it starts with exactly
     * one client.
     */
    private ServiceFactory2() {
        DoorApiClient v1Client = new DoorApiClient();
        clients.add(v1Client);
    }


    public static ServiceFactory2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Both uploads run in one Runnable, pass logs before RF card states. Every card state entry
     * sent from here is tagged with the QC205_2 device code.
     */
    public void scheduleBackgroundSync() {
        if (clients != null && clients.size() > 0) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    uploadPendingOpenLogs();
                    commitRfCardStates(DeviceCode.QC205_2.getCode());
                }
            });
        }
    }


    /**
     * Sets the environment on the first client only.
     */
    public void dispatchFirstClient(ApiConfig.Environment2 environment) {
        // Does nothing when the list is empty. The cast below throws ClassCastException if the
        // first client does not implement ApiConfig.
        if (clients != null && clients.size() > 0) {
            Iterator<ApiService2> iterator = clients.iterator();
            if (iterator.hasNext()) {
                ApiService2 apiService = iterator.next();
                ApiConfig apiConfig = (ApiConfig) apiService;
                apiConfig.setEnvironment(environment);
            }
        }
    }

    /**
     * On success, the converted door list is saved only when the result is non-null, yet OK with
     * an empty message is reported either way. On failure, the caller gets ERROR_NETWORK_FAILURE
     * with the error code as the message.
     */
    private void fetchUserDoorList(final String personId, final String tenantId, final ResultCallback<QDAccessResult> callback) {
        // The api-package callback is written fully qualified because the ResultCallback interface
        // nested in this class shadows that simple name.
        com.welvetec.opendoor.api.ResultCallback<CardListResult> v2Callback = new com.welvetec.opendoor.api.ResultCallback<CardListResult>() {
            @Override
            public void onSuccess(CardListResult result) {
                Logdeal.D("ServiceFactory", "getUserDoorList...onSuccess");
                if (result != null) {
                    // The saved entries are tied to the personId and tenantId the caller passed,
                    // not to any ids in the response.
                    List<DoorDeviceInfo> doorDeviceInfos = LocalDataConverter.toDoorDeviceInfos(personId, tenantId, result.getList());
                    UserDoorDeviceHelper2.getInstance().save(personId, tenantId, doorDeviceInfos);
                }

                if (callback != null) {
                    callback.callback(QDAccessResult.OK, "");
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                Logdeal.E("ServiceFactory", " getUserDoorList onFailure statusCode:" + errCode + ",msg:" + msg);
                if (callback != null) {
                    callback.callback(QDAccessResult.ERROR_NETWORK_FAILURE, String.valueOf(errCode));
                }
            }
        };

        PersonRequest personRequest = new PersonRequest(personId, tenantId);
        // Every client gets the same request and callback, so with more than one client the outer
        // callback would run once per client.
        for (ApiService2 client : clients) {
            client.getOpenDoorList(personRequest, v2Callback);
        }
    }

    /**
     * The outer callback gets either a project type with a null message, or null with a message.
     * That message is a fixed failure text when the response holds no type, or the server's msg on
     * failure.
     */
    public void checkProjectType(String projectId, final String tenantId, final ResultCallback<String> callback) {
        com.welvetec.opendoor.api.ResultCallback<ProjectTypeResult> v2Callback = new com.welvetec.opendoor.api.ResultCallback<ProjectTypeResult>() {
            @Override
            public void onSuccess(ProjectTypeResult result) {
                Logdeal.D("ServiceFactory", "checkProjectType...onSuccess");
                if (callback != null) {
                    String projectType = null;
                    if (result != null) {
                        projectType = result.getProjectType();
                    }
                    String msg = null;
                    if (projectType == null) {
                        msg = "获取项目类型失败";
                    }
                    callback.callback(projectType, msg);
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                Logdeal.E("ServiceFactory", "checkProjectType onFailure statusCode:" + errCode + ",msg:" + msg);
                if (callback != null) {
                    callback.callback(null, msg);
                }
            }
        };

        ProjectRequest projectRequest = new ProjectRequest(projectId, tenantId);
        for (ApiService2 client : clients) {
            client.getProjectType(projectRequest, v2Callback);
        }
    }

    /**
     * Only the door-list outcome reaches callback. A failure fetching the card lists is only
     * logged, and the queued uploads report nothing to the caller.
     */
    public void syncDataFromServer(final String personId, final String tenantId, final ResultCallback<QDAccessResult> callback) {
        Logdeal.D("ServiceFactory", "syncDataFromServer...");
        fetchUserDoorList(personId, tenantId, callback);
        fetchUserOpenDoorRfCards(personId, tenantId);
        scheduleBackgroundSync();
    }

    private void uploadPendingOpenLogs() {
        // Reads at most 100 entries per sync; any further pending entries wait for a later sync.
        ArrayList<UserPassLogEntry> newLogs = UserPassLogManager.getInstance().getNewLogs(100);
        if (newLogs != null && newLogs.size() > 0) {
            List<PassRecord> passRecords = LocalDataConverter.toPassRecords(newLogs);
            // Checked again after conversion, so an empty converted list sends no request.
            if (!passRecords.isEmpty()) {
                submitUserPassLogs(passRecords);
            }
        }
    }

    /**
     * Success is forwarded only for a non-null response, so a null body results in no callback at
     * all. Failure forwards false with the server message.
     */
    private void uploadOpenTimeRecordsV2(List<OpenTimeCostRecord> records, final BooleanCallback callback) {
        com.welvetec.opendoor.api.ResultCallback<BaseResponse> v2Callback = new com.welvetec.opendoor.api.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                Logdeal.D("ServiceFactory", "uploadOpenTimeRecordsV2...onSuccess");
                if (result != null) {
                    if (callback != null) {
                        callback.callback(true, null);
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                Logdeal.E("ServiceFactory", " uploadOpenTimeRecordsV2...onFailure code:" + errCode + ", msg:" + msg);
                if (callback != null) {
                    callback.callback(false, msg);
                }
            }
        };
        for (ApiService2 client : clients) {
        }
    }

    /**
     * Same callback rules as the V2 variant; here the records are wrapped in a RecordListRequest.
     */
    private void uploadOpenTimeRecordsV4(List<OpenTimeCostRecord> records, final BooleanCallback callback) {
        com.welvetec.opendoor.api.ResultCallback<BaseResponse> v4Callback = new com.welvetec.opendoor.api.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                Logdeal.D("ServiceFactory", "uploadOpenTimeRecordsV4...onSuccess");
                if (result != null) {
                    if (callback != null) {
                        callback.callback(true, null);
                    }
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                Logdeal.E("ServiceFactory", " uploadOpenTimeRecordsV4...onFailure code:" + errCode + ", msg:" + msg);
                if (callback != null) {
                    callback.callback(false, msg);
                }
            }
        };
        RecordListRequest request = new RecordListRequest(records);
        for (ApiService2 client : clients) {
        }
    }

    /**
     * The callback captures logs, so the ids marked uploaded are those of this exact batch.
     * Entries whose id is null are skipped on success and stay unmarked.
     */
    private void submitUserPassLogs(final List<PassRecord> logs) {
        Logdeal.D("ServiceFactory", "submitUserPassLogList...logList.size:" + logs.size());
        com.welvetec.opendoor.api.ResultCallback<EmptyResult> callback = new com.welvetec.opendoor.api.ResultCallback<EmptyResult>() {
            @Override
            public void onSuccess(EmptyResult result) {
                Logdeal.D("ServiceFactory", "submitUserPassLogList onSuccess");
                List<Long> logIds = new ArrayList<Long>();
                for (PassRecord log : logs) {
                    if (log.id != null) {
                        logIds.add(log.id);
                    }
                }
                UserPassLogManager.getInstance().updateStatus(logIds, "uploaded");
            }

            @Override
            public void onFailure(String errCode, String msg) {
                // Failure only logs, so no entry in this batch is marked uploaded.
                Logdeal.E("ServiceFactory", " submitUserPassLogList statusCode:" + errCode + ",msg:" + msg);
            }
        };
        for (ApiService2 client : clients) {
            // A new request is built for each client, all wrapping the same list.
            client.uploadUserPassLogs(new PassRecordListRequest(logs), callback);
        }
    }

    private void fetchUserOpenDoorRfCards(String personId, String tenantId) {
        com.welvetec.opendoor.api.ResultCallback<BlackWhiteListResult> v2Callback = new com.welvetec.opendoor.api.ResultCallback<BlackWhiteListResult>() {
            @Override
            public void onSuccess(BlackWhiteListResult result) {
                Logdeal.D("ServiceFactory", "getUserOpenDoorRFCardsList...onSuccess");
                if (result != null) {
                    List<RfCard> cards = new ArrayList<RfCard>();
                    // Black-list cards are stored as CANCELED and white-list cards as ACTIVATED,
                    // then merged with the black ones first. For example, 2 black and 3 white
                    // entries give 5 cards written in a single insertCards call. Nothing is
                    // written when the result is null.
                    List<RfCard> blackCards = LocalDataConverter.toRfCards(RfCard.CardState.CANCELED, result.getBlackList());
                    cards.addAll(blackCards);
                    List<RfCard> whiteCards = LocalDataConverter.toRfCards(RfCard.CardState.ACTIVATED, result.getWhiteList());
                    cards.addAll(whiteCards);
                    RfCardManager.getInstance().insertCards(cards, true);
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                Logdeal.E("ServiceFactory", " getUserOpenDoorRFCardsList fail:" + msg);
            }
        };

        for (ApiService2 client : clients) {
            client.getWhiteBlackCardList(new PersonTenantRequest(personId, tenantId), v2Callback);
        }
    }


    /**
     * Reads up to 10 card logs not yet uploaded and splits them by state: ACTIVATED goes to the
     * add list, CANCELED to the delete list, and any other state to neither. For example,
     * [ACTIVATED, CANCELED, ACTIVATED] gives 2 adds and 1 delete.
     */
    private void commitRfCardStates(final String deviceCode) {
        // Final so the callback, built before the request, flags exactly this batch. On success
        // every log read here is flagged uploaded, including any that went into neither list.
        final List<RfCardLog> logs = RfCardLogManager.getInstance().getLogsByUploadFlag(false, 10);
        if (logs != null && logs.size() > 0) {
            com.welvetec.opendoor.api.ResultCallback<EmptyPasswordResult> callback = new com.welvetec.opendoor.api.ResultCallback<EmptyPasswordResult>() {
                @Override
                public void onSuccess(EmptyPasswordResult result) {
                    Logdeal.D("ServiceFactory", "commitRFCardStateOfList...onSuccess");
                    RfCardLogManager.getInstance().updateUploadFlags(logs, true);
                }

                @Override
                public void onFailure(String errCode, String msg) {
                    Logdeal.E("ServiceFactory", "commitRFCardStateOfList...onFailure:" + msg);
                }
            };
            Logdeal.D("ServiceFactory", "commitRFCardStateOfList...logs:" + logs);
            List<CardDeviceInfo> deleteReqList = new ArrayList<>();
            List<CardDeviceInfo> addReqList = new ArrayList<>();
            for (RfCardLog log : logs) {
                if (RfCard.CardState.ACTIVATED == log.state) {
                    addReqList.add(new CardDeviceInfo(log.cardId, log.cardNo, log.deviceSn, deviceCode));
                } else if (RfCard.CardState.CANCELED == log.state) {
                    deleteReqList.add(new CardDeviceInfo(log.cardId, log.cardNo, log.deviceSn, deviceCode));
                }
            }
            for (ApiService2 client : clients) {
                client.uploadRfCardStates(new CardListSyncRequest(deleteReqList, addReqList), callback);
            }
        }
    }

    /**
     * The outer callback gets the password with a null message, null with a fixed failure text
     * when the response holds no password, or null with the server's msg on failure.
     */
    public void getVisitorPasswordV2(final String personId, final String tenantId, final String roomId, final String pwdType, final long startTime, String reasons, final ResultCallback<String> callback) {
        com.welvetec.opendoor.api.ResultCallback<PasswordResult> v2Callback = new com.welvetec.opendoor.api.ResultCallback<PasswordResult>() {
            @Override
            public void onSuccess(PasswordResult result) {
                Logdeal.D("ServiceFactory", "getVisitorPasswordV2...onSuccess");
                if (callback != null) {
                    String password = null;
                    if (result != null) {
                        password = result.getPassword();
                    }
                    String msg = null;
                    if (password == null) {
                        msg = "获取访客密码失败";
                    }
                    callback.callback(password, msg);
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                Logdeal.E("ServiceFactory", "getVisitorPasswordV2...onFailure code:" + errCode + ", msg:" + msg);
                if (callback != null) {
                    callback.callback(null, msg);
                }
            }
        };
        for (ApiService2 client : clients) {
            client.getVisitorPassword(new PasswordAddRequest(personId, tenantId, roomId, pwdType, startTime, reasons), v2Callback);
        }
    }

    /**
     * Same reporting rules as the password call, for a window from startTime to endTime, answered
     * with a link url.
     */
    public void getVisitorLinkUrlV5(String personId, String tenantId, String roomId, long startTime, long endTime, String reasons, final ResultCallback<String> callback) {
        com.welvetec.opendoor.api.ResultCallback<VisitResult> v5Callback = new com.welvetec.opendoor.api.ResultCallback<VisitResult>() {
            @Override
            public void onSuccess(VisitResult result) {
                Logdeal.D("ServiceFactory", "getVisitorLinkUrlV5...onSuccess");
                if (callback != null) {
                    String url = null;
                    if (result != null) {
                        url = result.getUrl();
                    }
                    String msg = null;
                    if (url == null) {
                        msg = "获取访客链接失败";
                    }
                    callback.callback(url, msg);
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                Logdeal.E("ServiceFactory", "getVisitorLinkUrlV5 onFailure statusCode:" + errCode + ",msg:" + msg);
                if (callback != null) {
                    callback.callback(null, msg);
                }
            }
        };

        TimeLimitedAuthRequest visitRequest = new TimeLimitedAuthRequest(personId, tenantId, roomId, startTime, endTime, reasons);
        for (ApiService2 client : clients) {
            client.getVisitorLinkUrl(visitRequest, v5Callback);
        }
    }

    /**
     * Only success or failure is reported; the response body is ignored.
     */
    public void openDoorThroughNetworkV5(String personId, String tenantId, String deviceCode, String deviceSn, String passType, final BooleanCallback callback) {
        com.welvetec.opendoor.api.ResultCallback<EmptyVisitResult> v5Callback = new com.welvetec.opendoor.api.ResultCallback<EmptyVisitResult>() {
            @Override
            public void onSuccess(EmptyVisitResult result) {
                Logdeal.D("ServiceFactory", "openDoorThroughNetworkV5...onSuccess");
                if (callback != null) {
                    callback.callback(true, null);
                }
            }

            @Override
            public void onFailure(String errCode, String msg) {
                Logdeal.E("ServiceFactory", "openDoorThroughNetworkV5 onFailure statusCode:" + errCode + ",msg:" + msg);
                if (callback != null) {
                    callback.callback(false, msg);
                }
            }
        };

        DevicePassRequest devicePassRequest = new DevicePassRequest(personId, tenantId, deviceCode, deviceSn, passType);
        for (ApiService2 client : clients) {
            client.openDoor(devicePassRequest, v5Callback);
        }
    }

    /**
     * Returns without ever calling callback when records is null or empty.
     */
    public void uploadOpenTimeRecords(List<OpenTimeCostRecord> records, final BooleanCallback callback) {
        if (records == null || records.isEmpty()) {
            return;
        }
        List<OpenTimeCostRecord> v2Records = new ArrayList<>();
        List<OpenTimeCostRecord> v4Records = new ArrayList<>();
        boolean hasV2Records = false;
        boolean hasV4Records = false;
        // Each record is sorted by which identifier is set. cardId only goes to the V2 batch and
        // cardNo only goes to the V4 batch. A record with both or neither set joins no batch and
        // is not sent by this call.
        for (OpenTimeCostRecord record : records) {
            if (record.getCardId() != null && record.getCardNo() == null) {
                hasV2Records = true;
                v2Records.add(record);
            }
            if (record.getCardId() == null && record.getCardNo() != null) {
                hasV4Records = true;
                v4Records.add(record);
            }
        }
        // count is the number of non-empty batches, from 0 to 2, and seeds the countdown in the
        // wrapper.
        int count = 0;
        if (hasV2Records) {
            ++count;
        }
        if (hasV4Records) {
            ++count;
        }
        // Stays null only when both batches are empty; then no upload starts and callback is never
        // called.
        BooleanCallback tempCallback = null;
        if (count > 0) {
            final int rCount = count;
            // Reports once all batches succeeded, or on any failure.
            tempCallback = new BooleanCallback() {
                private AtomicInteger remaining = new AtomicInteger(rCount);

                @Override
                public void callback(boolean success, String msg) {
                    // With two batches, the first success takes remaining from 2 to 1 and returns,
                    // and the second takes it to 0 and forwards true. A failure skips the
                    // decrement and forwards false at once. So if V2 fails and V4 succeeds, the
                    // caller sees only false, while two failures forward false twice.
                    if (success && remaining.decrementAndGet() > 0) {
                        return;
                    }
                    if (callback != null) {
                        callback.callback(success, msg);
                    }
                }
            };
        }

        if (!v2Records.isEmpty()) {
            uploadOpenTimeRecordsV2(v2Records, tempCallback);
        }
        if (!v4Records.isEmpty()) {
            uploadOpenTimeRecordsV4(v4Records, tempCallback);
        }
    }

    /**
     * Takes one value and a message in a single method instead of separate success and failure
     * methods.
     */
    public interface ResultCallback<T> {
        void callback(T result, String msg);
    }

    /**
     * Callers here pass true with a null message on success, and false with the server message on
     * failure.
     */
    public interface BooleanCallback {
        void callback(boolean result, String msg);
    }
}
