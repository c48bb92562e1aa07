/*
 * OkHttp interceptor that, when it has a crypt provider, encrypts outgoing GET query values and
 * POST form field values, then decrypts the body of each successful response. The request is
 * rewritten before chain.proceed and the response is rebuilt after it, because reading the body
 * consumes it. With no provider, requests pass through unchanged and successful bodies are only
 * logged and rebuilt.
 */
package com.welvetec.library.http.internal;

import android.text.TextUtils;

import com.welvetec.library.http.crypt.ICryptProvider;
import com.welvetec.library.http.util.LogDeal;

import java.io.IOException;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CryptInterceptor implements Interceptor {
    private static final String TAG = "RequestParamJsonInterceptor";

    private final ICryptProvider mCryptProvider;

    public CryptInterceptor() {
        this(null);
    }

    public CryptInterceptor(ICryptProvider cryptProvider) {
        mCryptProvider = cryptProvider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // A null provider turns off both encryption and decryption, and the no-argument
        // constructor gives exactly that.
        boolean needEncrypt = mCryptProvider != null;


        if ("GET".equals(request.method())) // get http request
        {
            final HttpUrl url = request.url();
            final HttpUrl.Builder builder = url.newBuilder();
            final Set<String> nameSet = url.queryParameterNames();

            if (needEncrypt && nameSet.size() > 0) {
                for (String name : nameSet) {
                    // The original url object does not change, so its values are read back after
                    // the builder drops the name. Each value is encrypted on its own, and an empty
                    // or null value is sent as an empty string without encryption.
                    builder.removeAllQueryParameters(name);
                    for (String value : url.queryParameterValues(name)) {
                        final String newValue = !TextUtils.isEmpty(value) ? mCryptProvider.encrypt(value) : "";
                        builder.addQueryParameter(name, newValue);
                    }
                }
            }
            request = request.newBuilder().url(builder.build()).build();
        }
        else if ("POST".equals(request.method()) && request.body() instanceof FormBody) // post http request
        {
            final FormBody body = (FormBody) request.body();

            // Other methods and non-form POST bodies are sent unchanged, and an empty form is kept
            // as it is.
            if (needEncrypt && body.size() > 0) {

                final FormBody.Builder builder = new FormBody.Builder();
                for (int i = 0, count = body.size(); i < count; i++) {
                    final String value = body.value(i);
                    final String newValue = !TextUtils.isEmpty(value) ? mCryptProvider.encrypt(value) : "";
                    builder.add(body.name(i), newValue);
                }

                final FormBody newBody = builder.build();

                request = request.newBuilder().post(newBody).build();
            }
        }

        Response response = chain.proceed(request);
        ResponseBody body = response.body();

        // Unsuccessful responses and responses without a body are returned untouched and are never
        // decrypted.
        if (response.isSuccessful() && null != body) {
            // body.string() reads and consumes the whole stream, so the response must be rebuilt
            // with a new body below.
            String bodyContent = body.string();

            if (needEncrypt) {
                bodyContent = mCryptProvider.decrypt(bodyContent);
                // An empty decryption result is replaced with a fixed JSON error object with code
                // -1, so callers still get content they can parse.
                if (TextUtils.isEmpty(bodyContent)) {
                    bodyContent = "{\"code\":-1, \"msg\":\"解密失败\"}";
                }
            }

            LogDeal.d(TAG, "response_content = " + bodyContent);
            // The new body keeps the original content type but encodes the text with the platform
            // default charset.
            body = ResponseBody.create(body.contentType(), bodyContent.getBytes());
            response = response.newBuilder().body(body).build();
        }

        return response;
    }
}
