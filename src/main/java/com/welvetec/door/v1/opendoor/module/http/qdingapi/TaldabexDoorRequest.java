/*
 * Sends the door-access backend's HTTP calls and returns parsed results through typed handlers.
 * Each public method builds a full URL by joining a path to the V2 or V4 host from the inherited
 * mHost, packs its input into a form body, logs it and posts it through the shared HttpClient
 * singleton with a callback made by newCallback. That callback is the one place where replies are
 * judged: transport errors, non-2xx statuses, parse errors and server-side failure codes all end
 * in handler.onFailure, while a successful envelope hands its data to handler.onSuccess. The
 * instance keeps no per-call state, so calls don't depend on each other's order.
 */
package com.welvetec.door.v1.opendoor.module.http.qdingapi;

import com.welvetec.door.v1.opendoor.module.http.client.HttpClient;
import com.welvetec.door.v1.opendoor.module.http.client.HttpCode;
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
import com.welvetec.door.v1.opendoor.module.http.qdingapi.resp.CommonResponse;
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
import com.welvetec.opendoor.Logdeal;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description:
 *  门禁系统相关请求
 */
public class TaldabexDoorRequest extends BaseRequest implements IDoorRequest {
    /**
     * Label passed to every Logdeal.D call here, so all request and response logs from this class
     * share one tag.
     */
    private static final String TAG = "TaldabexDoorRequest";

    /**
     * Plain string concatenation with no separator added, which is why every non-empty path below
     * begins with its own "/".
     */
    private String getV2FullUrl(String url){
        return mHost.getV2Host() + url;
    }

    /**
     * Same joining rule against the V4 host; whether a method calls this or getV2FullUrl decides
     * which backend receives the request.
     */
    private String getV4FullUrl(String url){
        return mHost.getV4Host() + url;
    }

    /**
     * Builds the callback used by every request. transformClazz tells CommonResponse.fromJson what
     * type the envelope's data parses into, and handler receives the outcome. A new callback is
     * made per request, so it captures only that request's class and handler.
     */
    private <T> Callback newCallback(Class<T> transformClazz
            , final HttpResponseHandler<T> handler){
        return new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport-level IOException, where no HTTP reply arrived at all, is reported
                // as HttpCode.NETWORK_FAIL with the exception's message, which can be null.
                handleFailure(HttpCode.NETWORK_FAIL, e.getMessage());

            }
            @Override
            public void onResponse(Call call, Response response) {
                // isSuccessful holds only for statuses 200 to 299; any other status, such as 500,
                // goes to the else branch and the body is never read.
                if (response.isSuccessful()){
                    try{
                        // OkHttp's string() reads the whole body into memory and closes it, and
                        // can be called only once, so this one string serves both the log line and
                        // the parse.
                        String body = response.body().string();
                        Logdeal.D(TAG, "request:" + call.request().url() + ", body:" + body);
                        // The envelope is parsed generically; a malformed body, or data whose
                        // shape doesn't match transformClazz, throws here and ends in the catch
                        // below.
                        CommonResponse<T> res = CommonResponse.fromJson(body, transformClazz);
                        // An HTTP 200 can still be a business failure: when the envelope reports
                        // not-success, its own code and msg go to the handler instead of the HTTP
                        // status.
                        if (res.isSuccess()){
                            // With a null handler a successful result is dropped without notice.
                            if (handler != null)
                                handler.onSuccess(res.getData());
                        }
                        else
                            handleFailure(res.getCode(), res.getMsg());
                    }catch (Exception e){
                        e.printStackTrace();
                        // Anything thrown inside the try is reported as HttpCode.IO_EXCEPTION with
                        // the exception text. That includes a parse error, a missing body and an
                        // exception thrown by handler.onSuccess itself.
                        handleFailure(HttpCode.IO_EXCEPTION, "IOException " + e.toString());
                    }

                }else{
                    int code = response.code();
                    // The HTTP status becomes the failure code; a 404 with reason "Not Found"
                    // yields code 404 and the text "服务器异常:404,Not Found".
                    String error = "服务器异常:"+code+","+response.message();
                    handleFailure(code, error);
                }
            }

            // Single null check shared by all three failure paths, so none of them needs a handler
            // to be set.
            private void handleFailure(int code, String error){
                if (handler != null)
                    handler.onFailure(code, error);
            }
        };
    }

    /**
     * Sends productCode alone as the plain form field "outer_app_user_id" rather than as a JSON
     * "body", and parses the reply's data as CheckVersionResult.
     */
    @Override
    public void checkBrakeFirmwareVersion(String productCode,
                                          HttpResponseHandler<CheckVersionResult> handler) {
        Callback callbackNew = newCallback(CheckVersionResult.class, handler);

        String url = getV2FullUrl("");
        Logdeal.D(TAG,"checkBrakeFirmwareVersion...url:" +  url + ",data:" + productCode);

        FormBody formBody = new FormBody.Builder()
                .add("outer_app_user_id", productCode)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * Posts to the V4 host and parses the reply's data as GetInnerUserIdResq.
     */
    @Override
    public void getInnerUserIdV4(GetInnerUserIdReq req,
                                 HttpResponseHandler<GetInnerUserIdResq> handler) {
        Callback callbackNew = newCallback(GetInnerUserIdResq.class, handler);
        String url = "/qdh-cloud-api/api/json/userV2Api/getInnerUserId";
        url = getV4FullUrl(url);

        // A fresh Gson is made for each call, and its toJson result becomes the single "body" form
        // field. The request shape for all serialized endpoints here follows this one pattern.
        Gson dataParser = new Gson();
        // Gson writes a null req as the text "null", so a missing request still sends a "body"
        // field rather than failing here.
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"getInnerUserIdV4...url:" +  url + "\n,data:" + raw_data);

        // FormBody sends the fields as application/x-www-form-urlencoded, so the JSON text is
        // percent-encoded on the wire and the server must decode the "body" field before reading
        // it.
        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        // The method returns right after handing off the request; its result reaches the caller
        // only through callbackNew.
        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V4 user door list, parsed as GetUserOpenDoorListResq. getUserDoorInfoByAppUserId posts to a
     * path with the same final segment on the V2 host, but with different request and response
     * types.
     */
    @Override
    public void getOpenDoorListV4(GetUserOpenDoorListReq req,
                                  HttpResponseHandler<GetUserOpenDoorListResq> handler) {
        Callback callbackNew = newCallback(GetUserOpenDoorListResq.class, handler);
        String url = "/qdh-sentry/appapi/appuser/AppUserApi/get_app_user_can_open_door_list/";
        url = getV4FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"getOpenDoorListV4...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V4 project lookup; the reply's data is parsed as GetProjectTypeResp.
     */
    @Override
    public void getProjectTypeV4(GetProjectTypeReq req, HttpResponseHandler<GetProjectTypeResp> handler) {
        Callback callbackNew = newCallback(GetProjectTypeResp.class, handler);
        String url = "/qdh-cloud-api/api/json/projectV2Api/getProjectType";
        url = getV4FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"getProjectTypeV4...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V2 call that takes an InnerUserIdReq and parses the reply as UserAppIdResp.
     */
    @Override
    public void getTransformedAppUserId(InnerUserIdReq data, HttpResponseHandler<UserAppIdResp> handler) {
        Callback callbackNew = newCallback(UserAppIdResp.class, handler);
        String url = "/qdh-sentry-v2/appapi/basedata_api/Basedata_Bj_App_User_Api/get_app_user_id/";
        url = getV2FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(data);
        Logdeal.D(TAG,"getTransformedAppUserId...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V2 door list keyed by app user, parsed as UserDoorDeviceResp; the V4 counterpart is
     * getOpenDoorListV4.
     */
    @Override
    public void getUserDoorInfoByAppUserId(UserDoorDeviceReq data,
                                           HttpResponseHandler<UserDoorDeviceResp> handler) {
        Callback callbackNew = newCallback(UserDoorDeviceResp.class, handler);
        String url = "/qdh-sentry-v2/appapi/basedata_api/Basedata_Bj_App_User_Api/get_app_user_can_open_door_list/";
        url = getV2FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(data);
        Logdeal.D(TAG,"getUserDoorInfoByAppUserId...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V2 card-list request whose reply is parsed as OpendoorRFCardResp.
     */
    @Override
    public void getUserOpendoorRFCardsList(OpendoorRFCardReq data,
                                           HttpResponseHandler<OpendoorRFCardResp> handler) {
        Callback callbackNew = newCallback(OpendoorRFCardResp.class, handler);
        String url = "/qdh-sentry-v2/appapi/brake_api/Brake_Card_Api/get_black_and_white_list/";
        url = getV2FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(data);
        Logdeal.D(TAG,"getUserOpendoorRFCardsList...url:" +  url + ",\ndata:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V4 visitor call; the reply's data is parsed as GetVisitorInfoResp.
     */
    @Override
    public void getVisitorInfoV4(GetVisitorInfoReq req, HttpResponseHandler<GetVisitorInfoResp> handler) {
        Callback callbackNew = newCallback(GetVisitorInfoResp.class, handler);
        String url = "/qdh-sentry/appapi/visitor/VisitorApi/get_union_visit_password/";
        url = getV4FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"getVisitorInfoV4...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V4 visitor call on a different path from getVisitorInfoV4, parsed as GetVisitorLinkUrlResp.
     */
    @Override
    public void getVisitorLinkUrlV4(GetVisitorLinkUrlReq req, HttpResponseHandler<GetVisitorLinkUrlResp> handler) {
        Callback callbackNew = newCallback(GetVisitorLinkUrlResp.class, handler);
        String url = "/qdh-sentry/appapi/visitor/VisitorApi/get_visit_code/";
        url = getV4FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"getVisitorLinkUrlV4...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V2 call, parsed as GetVisitorPasswordResp. Unlike its siblings it joins the host and path in
     * a single step.
     */
    @Override
    public void getVisitorPassword(GetVisitorPasswordReq req,
                                   HttpResponseHandler<GetVisitorPasswordResp> handler) {
        Callback callbackNew = newCallback(GetVisitorPasswordResp.class, handler);

        String url = getV2FullUrl("/qdh-sentry-v2/appapi/brake_api/Brake_Password_Api/add_password/");
        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        // Only the URL is logged here, so this request's serialized "body" never reaches the debug
        // log, unlike the other JSON calls.
        Logdeal.D(TAG,"getVisitorPassword...url:" +  url);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V4 call carrying a QrcodeOpendoorReq; the reply's data is parsed as QRcodeOpenDoorResq.
     */
    @Override
    public void openDoorByQrCodeV4(QrcodeOpendoorReq req, HttpResponseHandler<QRcodeOpenDoorResq> handler) {
        Callback callbackNew = newCallback(QRcodeOpenDoorResq.class, handler);
        String url = "/qdh-sentry/appapi/appuser/AppUserApi/open_door_by_qrcode/";
        url = getV4FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"openDoorByQrCodeV4...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * Sends two plain form fields instead of a JSON body; the code parameter travels as "mac". The
     * reply parses into BaseData.
     */
    @Override
    public void setBrakeFirmwareVersion(String code, String version,
                                        HttpResponseHandler<BaseData> handler) {
        Callback callbackNew = newCallback(BaseData.class, handler);

        String url = getV2FullUrl("");
        Logdeal.D(TAG,"setBrakeFirmwareVersion...url:" +  url + ",mac:" + code + ", version:" + version);

        FormBody formBody = new FormBody.Builder()
                .add("mac", code)
                .add("version", version)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * data is posted unchanged as "err_log_list" with no Gson step, so the caller must pass text
     * already in the form the server expects.
     */
    @Override
    public void submitUserPassFailureLogList(String data, HttpResponseHandler<BaseData> handler) {
        Callback callbackNew = newCallback(BaseData.class, handler);

        String url = getV2FullUrl("");
        Logdeal.D(TAG,"submitUserPassFailureLogList...url:" +  url + "\ndata:" + data);

        FormBody formBody = new FormBody.Builder()
                .add("err_log_list", data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V2 upload of an UploadUserPassListV2Req; the V4 counterpart is uploadUserPassListV4. Both
     * parse the reply as BaseData.
     */
    @Override
    public void submitUserPassLogList(UploadUserPassListV2Req req,
                                      HttpResponseHandler<BaseData> handler) {
        Callback callbackNew = newCallback(BaseData.class, handler);
        String url = "/qdh-sentry-v2/appapi/brake_api/Brake_Pass_Api/set_user_pass_list/";
        url = getV2FullUrl(url);
        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        // The full serialized list is logged, so large uploads produce equally large log lines.
        Logdeal.D(TAG,"submitUserPassLogList...url:" +  url + "\ndata:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V2 call that sends an UploadRFCardStateReq and parses the reply's data as BaseData.
     */
    @Override
    public void syncRFCardStateOfList(UploadRFCardStateReq req,
                                      HttpResponseHandler<BaseData> handler) {
        Callback callbackNew = newCallback(BaseData.class, handler);
        String url = "/qdh-sentry-v2/appapi/brake_api/Brake_Card_Api/clear_or_add_open_door_list/";
        url = getV2FullUrl(url);
        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"syncRFCardStateOfList...url:" +  url + "\ndata:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V2 upload of an UploadOpenTimeRecordsReq; the V4 counterpart, uploadOpenTimeRecordsV4, takes
     * a different request type.
     */
    @Override
    public void uploadOpenTimeRecordsV2(UploadOpenTimeRecordsReq req,
                                        HttpResponseHandler<BaseData> handler) {
        Callback callbackNew = newCallback(BaseData.class, handler);
        String url = "/qdh-sentry-v2/appapi/brake_api/Brake_Open_Time_Api/uploads/";
        url = getV2FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"uploadOpenTimeRecordsV2...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V4 upload of an OpenTimeCostRecordReq, parsed as BaseData like the V2 version.
     */
    @Override
    public void uploadOpenTimeRecordsV4(OpenTimeCostRecordReq req, HttpResponseHandler<BaseData> handler) {
        Callback callbackNew = newCallback(BaseData.class, handler);
        String url = "/qdh-sentry/appapi/brake/BrakeOpenTimeApi/set_brake_open_time_list/";
        url = getV4FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"uploadOpenTimeRecordsV4...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }

    /**
     * V4 upload of an UploadUserPassListReq to the V4 pass-list path; the reply parses into
     * BaseData.
     */
    @Override
    public void uploadUserPassListV4(UploadUserPassListReq req, HttpResponseHandler<BaseData> handler) {
        Callback callbackNew = newCallback(BaseData.class, handler);
        String url = "/qdh-sentry/appapi/brake/BrakePassApi/set_user_pass_list/";
        url = getV4FullUrl(url);

        Gson dataParser = new Gson();
        String raw_data = dataParser.toJson(req);
        Logdeal.D(TAG,"uploadUserPassListV4...url:" +  url + "\n,data:" + raw_data);

        FormBody formBody = new FormBody.Builder()
                .add("body", raw_data)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();

        HttpClient.getInstance().post(request, callbackNew);
    }
}
