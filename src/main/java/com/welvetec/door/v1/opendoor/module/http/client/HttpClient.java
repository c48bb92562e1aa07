/*
 * Wraps one shared OkHttp client for asynchronous and blocking form POSTs, with fixed timeouts and
 * an encrypt/decrypt interceptor on the "body" field. The client is built lazily on the first
 * request and then reused, so an extra interceptor or any builder settings must be in place before
 * that first call. An optional cookie is added as a header to the URL-based posts. When the client
 * cannot be built, asynchronous calls report an IOException to the callback, and syncPost returns
 * null.
 */
package com.welvetec.door.v1.opendoor.module.http.client;

import android.text.TextUtils;
import android.util.Log;

import com.welvetec.door.v1.opendoor.module.http.secure.EncryptAndDecryptInterceptor;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpClient {
    private static final String TAG = HttpClient.class.getSimpleName();
    private OkHttpClient client;
    /**
     * Timeouts in milliseconds: 30 s for read and write, 10 s for connect.
     */
    private static int SOCKET_TIMEOUT = 30000;
    private static int CONNECT_TIMEOUT = 10000;
    private static final String KEY_COOKIE = "Cookie";
    private String cookie;
    private Interceptor outInterceptor = null;

    public static HttpClient getInstance() {
        return Inner.instance;
    }

    public static class Inner {
        public static HttpClient instance = new HttpClient();

        private Inner() {
        }
    }

    private HttpClient() {
    }

    /**
     * Builds the client once under a class lock; if building throws, client stays null and the
     * next call tries again.
     */
    private OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (HttpClient.class) {
                if (client == null) {
                    try {
                        client = getSslClient(new OkHttpClient());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
            }
        }
        return client;
    }

    /**
     * The encryption interceptor is added first, so the optional outer interceptor comes after it
     * in the chain.
     */
    private OkHttpClient getSslClient(OkHttpClient client) {
        // TLS uses the platform's default certificate and hostname verification
        OkHttpClient.Builder builder = client.newBuilder().connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS).readTimeout(SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new EncryptAndDecryptInterceptor(
                        new String[]{"body"}, null, null));
        if(outInterceptor != null) builder.addInterceptor(outInterceptor);
        return builder.build();
    }

    /**
     * Takes effect only if it is called before the first request, because the client is built just
     * once.
     */
    public void addOutInterceptor(Interceptor outInterceptor) {
        this.outInterceptor = outInterceptor;
    }

    /**
     * Sends the given request as it is; the stored cookie is not added here.
     */
    public void post(Request request, Callback callback) {
        OkHttpClient client = getOkHttpClient();
        if (client != null) client.newCall(request).enqueue(callback);
        else if (callback != null) callback.onFailure(null, new IOException("OkHttpClient init failure"));
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * Sends each top-level JSON key as its own form field using the value's toString, e.g.
     * {"a":1,"b":{"c":2}} gives a=1 and b={"c":2}.
     */
    public void post(String url, JSONObject json, Callback callback){
        FormBody body;
        FormBody.Builder builder = new FormBody.Builder();

        if(json != null){
            Iterator keys = json.keys();
            while (keys.hasNext()){
                String key = (String) keys.next();
                builder.add(key, json.opt(key).toString());
            }
        }
        body = builder.build();
        Request.Builder request_builder = new Request.Builder();
        if (!TextUtils.isEmpty(cookie)) {
            request_builder.addHeader(KEY_COOKIE, cookie);
        }
        Request request = request_builder.url(url).post(body).build();
        OkHttpClient client = getOkHttpClient();
        if(client != null) client.newCall(request).enqueue(callback);
        else if (callback != null) callback.onFailure(null, new IOException("OkHttpClient init failure"));
    }

    /**
     * Blocks the calling thread. The whole JSON goes in one form field, e.g. {"a":1} gives
     * _params={"a":1}, and a null json sends an empty form.
     */
    public Response syncPost(String url, JSONObject json) {
        FormBody body;
        FormBody.Builder builder = new FormBody.Builder();
        if(json != null){
            builder.add("_params", json.toString());
        }
        body = builder.build();
        Request.Builder request_builder = new Request.Builder();
        if (!TextUtils.isEmpty(cookie)) {
            request_builder.addHeader(KEY_COOKIE, cookie);
        }
        Request request = request_builder.url(url).post(body).build();
        OkHttpClient client = getOkHttpClient();
        if(client != null){
            try {
                return client.newCall(request).execute();
            } catch (IOException e) {
                // propagate the I/O failure to the caller without declaring it
                throw HttpClient.<RuntimeException>sneakyThrow(e);
            }
        }
        return null;
    }

    /**
     * Because T is erased at runtime the cast does nothing, so a checked exception is thrown
     * without being declared; the RuntimeException return type only lets callers write "throw".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
