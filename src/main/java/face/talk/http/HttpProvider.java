/*
 * Process-wide singleton that holds a network API service and adapts its results to caller
 * callbacks. setHost must run before any request method: it builds the service for the chosen host
 * with an EncryptInterceptor attached, and until then the request methods throw
 * IllegalArgumentException. Each request subscribes through wrapResponse, which splits a Result
 * into either success data or a failure code and message. register sets up the crypto component
 * separately from the host.
 */
package face.talk.http;

import android.content.Context;

import com.taldabex.faceaccess.talk.common.Host;
import com.taldabex.faceaccess.talk.http.request.GetRongCloudTokenResq;
import com.taldabex.faceaccess.talk.http.request.PostTalkRecordResq;
import com.taldabex.faceaccess.talk.http.response.GetRongCloudTokenResp;
import com.taldabex.faceaccess.talk.http.response.PostTalkRecordResp;
import com.welvetec.library.crypt.SecureProvider;
import com.welvetec.library.http.HttpClient;
import com.welvetec.library.http.callback.IResponse;
import com.welvetec.library.http.common.Request;
import com.welvetec.library.http.common.Result;

import talk.http.api.TalkHttpApi;
import app.common.time.TalkLog;

/**
 * 网络请求提供对象
 */
public class HttpProvider {
    private static final String TAG = "HttpProvider";
	private static final String URL_PROD = "https://iot-api.example/saas/";
    private static final String URL_UAT = "https://iot-api.uat.example/saas/";
    private static final String URL_DEV = "https://iot-api.dev.example/saas/";
	public static final String MC_URL_PROD = "https://mc.example/conversation/setting";
    public static final String MC_URL_UAT = "https://mc.uat.example/conversation/setting";
    public static final String MC_URL_DEV = "https://mc.dev.example/conversation/setting";

    private TalkHttpApi api;
    private Host host;

    private HttpProvider() {

    }

    /**
     * The holder class creates the instance when it is first touched, so the first getInstance
     * call triggers creation.
     */
    public static HttpProvider getInstance() {
        return HttpProviderHolder.INSTANCE;
    }

	/**
	 * Throws IllegalArgumentException rather than NullPointerException when no API service has
	 * been built yet.
	 */
	private void requireNonNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("object is null");
        }
    }

    /**
     * 使用一层Callback包装一下,用于简化返回{@link Result} 对象
     *
     * @param callback 返回回调
     * @param <T>      Result泛型参数
     * @return 返回为Resutl的callback
     */
    private <T> Request<T> wrapResponse(final IResponse<T> callback) {
        return new Request<>(new IResponse<Result<T>>() {
            @Override
            public void onSuccess(Result<T> result) {
                // A Result that is not successful is routed through this same object's onFailure,
                // using the code and message from the Result.
                if (result.isSuccess()) {
                    // A null callback is allowed, in which case results are dropped.
                    if (callback != null) {
                        callback.onSuccess(result.getData());
                    }
                } else {
                    onFailure(result.getCode(), result.getMsg());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    public void getRongCloudToken(GetRongCloudTokenResq body, final IResponse<GetRongCloudTokenResp> callback) {
        requireNonNull(api);
        // The check guarantees that setHost has already built the service.
        api.getRongCloudToken(body).subscribe(wrapResponse(callback));
    }

    /**
     * 注册加解密组件
     */
    public void register(Context context) {
        SecureProvider.register(context);
    }

	public void postTalkRecord(PostTalkRecordResq body, final IResponse<PostTalkRecordResp> callback){
		requireNonNull(api);
        api.postTalkRecord(body).subscribe(wrapResponse(callback));
	}
    /**
     * 设置环境host
     * @param host
     */
    public void setHost(Host host) {
        // Calls with the current host or with null do nothing, so repeating the same host never
        // rebuilds the client.
        if (this.host != host && host != null) {
            this.host = host;
            // Host.API maps to the production base URL, and every other host maps to the UAT one.
            String baseUrl = host == Host.API ? URL_PROD : URL_UAT;
            // Each host change builds a fresh client and interceptor and replaces the previous
            // service.
            api = new HttpClient(baseUrl, new EncryptInterceptor(host)).createHttpService(TalkHttpApi.class);
            TalkLog.debug(TAG, "setHost host:" + host);
        }
    }

    public static final class HttpProviderHolder {
        public static HttpProvider INSTANCE = new HttpProvider();

        private HttpProviderHolder() {
        }
    }

}
