/*
 * Copies the request body before the call proceeds and peeks at the response body afterwards
 * without consuming it. It then reads the body's JSON code and logs the URL, request and response.
 * Both readers return an empty string when there is no body or the read fails. When a listener is
 * set, it runs on the thread that executes the call, before the log line is written.
 */
package app.http.auth;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * OkHttp interceptor that logs each call's URL, request body and response body, and reports bodies
 * whose envelope code is 406 or 403 to an optional listener.
 */
public class ApiInterceptor implements Interceptor {
    private static final String TAG = "ApiContext";
    /**
     * Stays null until setErrorListener is called, and until then the 406/403 check reports
     * nothing.
     */
    private ErrorListener errorListener = null;

    private String readRequestBody(Request request) {
        if (request == null) {
            return "";
        }
        RequestBody requestBody = request.body();
        if (requestBody == null) {
            return "";
        }
        String content = "";
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // Writes the body into a separate buffer and decodes it as UTF-8 whatever its content
            // type; an IOException leaves the result empty.
            content = buffer.readString(Charset.forName("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    private String readResponseBody(Response response) {
        // Bodies of non-2xx responses are not read, so they are neither logged nor checked for
        // codes.
        if (response == null || !response.isSuccessful()) {
            return "";
        }
        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();
        try {
            // Buffers the whole body; reading a clone below leaves these bytes in place for
            // whoever consumes the response.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("utf-8");
        String bodyString = "";
        // A length of 0 gives an empty string; an unknown length of -1 still reads the buffer.
        if (contentLength != 0) {
            bodyString = buffer.clone().readString(charset);
        }
        return bodyString;
    }

    /**
     * The top-level "code" of a JSON object body as text, or "" when the body is no JSON object.
     */
    private static String envelopeCode(String body) {
        try {
            // optString gives "" for a missing code and turns a number into text, so {"code":403}
            // gives "403"; a JSON array body throws and gives "".
            return new JSONObject(body).optString("code");
        } catch (JSONException e) {
            return "";
        }
    }

    public interface ErrorListener {
        void onError(String url, String t);
    }

    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String requestBody = readRequestBody(request);
        Response response = chain.proceed(request);
        String result = readResponseBody(response);
        // The server's logout codes come in the body's envelope, with HTTP 200.
        String code = envelopeCode(result);
        if ("406".equals(code) || "403".equals(code)) {
            if (errorListener != null) {
                errorListener.onError(url, result);
            }
        }
        LogUtils.i(TAG, "请求链接：" + url, "请求参数：" + requestBody, "请求响应：" + result);
        return response;
    }
}
