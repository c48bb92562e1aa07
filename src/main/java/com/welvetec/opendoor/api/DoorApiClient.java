/*
 * Implements each ApiService2 operation the same way: Gson serializes the request to JSON, the
 * body is posted to the current environment's base URL plus a fixed path, and the call is queued
 * on the shared HttpClient2. One callback factory reads each response, parses it into ApiResponse
 * using the expected result class, and routes to onSuccess or onFailure with a string code.
 * Constructing a client registers its own encryption interceptor with the singleton HttpClient2.
 * setEnvironment both switches the base URL and rekeys that same interceptor.
 */
package com.welvetec.opendoor.api;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.http.HttpClient2;
import com.welvetec.opendoor.model.request.ProjectRequest;
import com.welvetec.opendoor.model.request.PersonRequest;
import com.welvetec.opendoor.model.request.PassRecordListRequest;
import com.welvetec.opendoor.model.request.card.PasswordAddRequest;
import com.welvetec.opendoor.model.request.card.PersonTenantRequest;
import com.welvetec.opendoor.model.request.card.CardListSyncRequest;
import com.welvetec.opendoor.model.request.pass.TimeLimitedAuthRequest;
import com.welvetec.opendoor.model.request.pass.DevicePassRequest;
import com.welvetec.opendoor.model.response.ApiResponse;
import com.welvetec.opendoor.model.result.ProjectTypeResult;
import com.welvetec.opendoor.model.result.CardListResult;
import com.welvetec.opendoor.model.result.EmptyResult;
import com.welvetec.opendoor.model.result.password.PasswordResult;
import com.welvetec.opendoor.model.result.password.BlackWhiteListResult;
import com.welvetec.opendoor.model.result.password.EmptyPasswordResult;
import com.welvetec.opendoor.model.result.visit.VisitResult;
import com.welvetec.opendoor.model.result.visit.EmptyVisitResult;
import com.welvetec.opendoor.net.EncryptAndDecryptInterceptor2;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DoorApiClient extends ApiConfig implements ApiService2 {

    /**
     * Kept as a field so setEnvironment can rekey the exact instance that was registered with
     * HttpClient2.
     */
    private EncryptAndDecryptInterceptor2 encryptAndDecryptInterceptor;

    public DoorApiClient() {
        encryptAndDecryptInterceptor = new EncryptAndDecryptInterceptor2();
        // Only takes effect if HttpClient2 has not yet built its OkHttpClient, because
        // interceptors are copied into the client once at build time; create clients before any
        // request is sent.
        HttpClient2.getInstance().addInterceptor(encryptAndDecryptInterceptor);
    }

    @Override
    public void setEnvironment(Environment2 environment) {
        super.setEnvironment(environment);
        // The key index follows enum declaration order: API is 0, QA is 1, DEV is 2. Reordering or
        // inserting constants changes which key each environment uses.
        encryptAndDecryptInterceptor.setKey(environment.ordinal());
    }

    private String buildUrl(String path) {
        // Plain concatenation with no separator, so every path must begin with '/'; with QA
        // selected, the genPassword path is appended directly after the QA base URL.
        return environment.getUrl() + path;
    }

    /**
     * The result class lets ApiResponse parse the data field into T. The cast of getData to T is
     * unchecked and relies on that parse producing the same class.
     */
    private <T> Callback createCallback(final Class<T> clazz, final ResultCallback<T> callback) {
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures map to code "-99": no connection, timeouts, and HttpClient2
                // init failure (where call is null). The message may be null.
                notifyFailure(String.valueOf(-99), e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx status skips body parsing and reports the HTTP status as the code; for
                // example, 503 gives code "503" and a message with the status text.
                if (response.isSuccessful()) {
                    try {
                        // string() reads and closes the body, so the body can be read only once
                        // here.
                        String body = response.body().string();
                        Logdeal.D("DoorCloudRequest", "request:" + call.request().url() + ", body:" + body);
                        ApiResponse apiResponse = ApiResponse.fromJson(body, clazz);
                        // A 2xx response can still fail at the business level; the code and msg
                        // then come from the parsed payload, not from HTTP.
                        if (apiResponse.isSuccess()) {
                            // With a null callback the parsed result is simply dropped.
                            if (callback != null)
                                callback.onSuccess((T) apiResponse.getData());
                        } else {
                            notifyFailure(apiResponse.getCode(), apiResponse.getMsg());
                        }
                    } catch (Exception ex) {
                        // Any read or parse exception ends here. Because onSuccess runs inside
                        // this try, an exception thrown by the caller's onSuccess also lands here,
                        // and onFailure then follows it with code "-98".
                        ex.printStackTrace();
                        notifyFailure(String.valueOf(-98), "IOException " + ex.toString());
                    }
                } else {
                    notifyFailure(String.valueOf(response.code()),
                            "服务器异常:" + response.code() + "," + response.message());
                }
            }

            // Centralizes the null check so each failure path can report without guarding the
            // callback itself.
            private void notifyFailure(String code, String message) {
                if (callback != null) callback.onFailure(code, message);
            }
        };
    }

    @Override
    public void getProjectType(ProjectRequest request, ResultCallback<ProjectTypeResult> callback) {
        Callback netCallback = createCallback(ProjectTypeResult.class, callback);
        String url = buildUrl("/qd-iot-saas/v1/api/sdk/doorctl/getProjectType");
        // A new Gson per call serializes the request's fields; a null request becomes the JSON
        // text null.
        String data = new Gson().toJson(request);
        Logdeal.D("DoorCloudRequest",  "getProjectType...url:" + url + "\n,data:" + data);
        // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        Request httpRequest = new Request.Builder().url(url).post(body).build();
        // Returns at once; the callback later runs on an OkHttp worker thread, not on the caller's
        // thread.
        HttpClient2.getInstance().enqueue2(httpRequest, netCallback);
    }

    /**
     * 获取用户拥有的智能门禁信息
     */
    @Override
    public void getOpenDoorList(PersonRequest request,
                                ResultCallback<CardListResult> callback) {
        Callback netCallback = createCallback(CardListResult.class, callback);
        // Same post-and-parse pattern as getProjectType; the data is parsed as CardListResult.
        String url = buildUrl("/qd-iot-saas/v1/api/sdk/doorctl/getUserCanOpenDeviceList");
        String data = new Gson().toJson(request);
        Logdeal.D("DoorCloudRequest",  "getOpenDoorList...url:" + url + "\n,data:" + data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        Request httpRequest = new Request.Builder().url(url).post(body).build();
        HttpClient2.getInstance().enqueue2(httpRequest, netCallback);
    }

    /**
     * 上传用户记录
     */
    @Override
    public void uploadUserPassLogs(PassRecordListRequest request,
                                   ResultCallback<EmptyResult> callback) {
        Callback netCallback = createCallback(EmptyResult.class, callback);
        // The whole PassRecordListRequest is sent as one JSON body; success carries only the
        // EmptyResult placeholder.
        String url = buildUrl("/qd-iot-saas/v1/api/sdk/doorctl/savePassList");
        String data = new Gson().toJson(request);
        Logdeal.D("DoorCloudRequest",  "uploadUserPassLogs...url:" + url + "\n,data:" + data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        Request httpRequest = new Request.Builder().url(url).post(body).build();
        HttpClient2.getInstance().enqueue2(httpRequest, netCallback);
    }

    /**
     * 获取黑白名单
     */
    @Override
    public void getWhiteBlackCardList(PersonTenantRequest request,
                                      ResultCallback<BlackWhiteListResult> callback) {
        Callback netCallback = createCallback(BlackWhiteListResult.class, callback);
        String url = buildUrl("/qd-iot-saas/v1/api/sdk/doorctl/getWhiteBlackCardList");
        String data = new Gson().toJson(request);
        // The log label here differs from the method name, so search logs for getUserRFCardsListV2
        // when tracing this call.
        Logdeal.D("DoorCloudRequest",  "getUserRFCardsListV2...url:" + url + "\n,data:" + data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        Request httpRequest = new Request.Builder().url(url).post(body).build();
        HttpClient2.getInstance().enqueue2(httpRequest, netCallback);
    }

    /**
     * 同步卡片
     */
    @Override
    public void uploadRfCardStates(CardListSyncRequest request,
                                   ResultCallback<EmptyPasswordResult> callback) {
        Callback netCallback = createCallback(EmptyPasswordResult.class, callback);
        String url = buildUrl("/qd-iot-saas/v1/api/sdk/doorctl/updateWhiteBlackCardResultList");
        String data = new Gson().toJson(request);
        // Logged as uploadUserRFCardStateOfListV2; the response is parsed as EmptyPasswordResult.
        Logdeal.D("DoorCloudRequest",  "uploadUserRFCardStateOfListV2...url:" + url + "\n,data:" + data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        Request httpRequest = new Request.Builder().url(url).post(body).build();
        HttpClient2.getInstance().enqueue2(httpRequest, netCallback);
    }

    /**
     * 获取访客密码
     */
    @Override
    public void getVisitorPassword(PasswordAddRequest request,
                                   ResultCallback<PasswordResult> callback) {
        Callback netCallback = createCallback(PasswordResult.class, callback);
        String url = buildUrl("/qd-iot-saas/v1/api/sdk/doorctl/genPassword");
        String data = new Gson().toJson(request);
        // Logged as getVisitorPasswordV2; the data is parsed as PasswordResult.
        Logdeal.D("DoorCloudRequest",  "getVisitorPasswordV2...url:" + url + "\n,data:" + data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        Request httpRequest = new Request.Builder().url(url).post(body).build();
        HttpClient2.getInstance().enqueue2(httpRequest, netCallback);
    }

    /**
     * 获取访客链接
     */
    @Override
    public void getVisitorLinkUrl(TimeLimitedAuthRequest request,
                                  ResultCallback<VisitResult> callback) {
        Callback netCallback = createCallback(VisitResult.class, callback);
        String url = buildUrl("/qd-iot-saas/v1/api/sdk/doorctl/genVisitLink");
        String data = new Gson().toJson(request);
        // Logged as getVisitorLinkUrlV5; the data is parsed as VisitResult.
        Logdeal.D("DoorCloudRequest",  "getVisitorLinkUrlV5...url:" + url + "\n,data:" + data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        Request httpRequest = new Request.Builder().url(url).post(body).build();
        HttpClient2.getInstance().enqueue2(httpRequest, netCallback);
    }

    /**
     * 开门
     */
    @Override
    public void openDoor(DevicePassRequest request,
                         ResultCallback<EmptyVisitResult> callback) {
        Callback netCallback = createCallback(EmptyVisitResult.class, callback);
        String url = buildUrl("/qd-iot-saas/v1/api/sdk/doorctl/openDoor");
        String data = new Gson().toJson(request);
        // Logged as openDoorThroughNetworkV5; success returns only the EmptyVisitResult
        // placeholder.
        Logdeal.D("DoorCloudRequest",  "openDoorThroughNetworkV5...url:" + url + "\n,data:" + data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), data);
        Request httpRequest = new Request.Builder().url(url).post(body).build();
        HttpClient2.getInstance().enqueue2(httpRequest, netCallback);
    }
}
