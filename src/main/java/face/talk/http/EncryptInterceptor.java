/*
 * OkHttp interceptor that encrypts POST request bodies and decrypts the data field of successful
 * responses. The request body is read as UTF-8, encrypted with the key chosen by the current key
 * index, Base64-encoded and wrapped as a JSON object under "body". The reply is parsed as JSON,
 * and its "data" string is decoded, decrypted and replaced in place by the resulting object.
 * Requests that are not POST, or that have no body, pass through untouched. The key index comes
 * from the host at construction and can be changed later with setKeyIndex.
 */
package face.talk.http;

import com.taldabex.faceaccess.talk.common.Host;
import com.welvetec.library.crypt.Base64;
import com.welvetec.library.crypt.KeyType;
import com.welvetec.library.crypt.Product;
import com.welvetec.library.crypt.SecureProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

/**
 * 请求加密、响应结果解密拦截器
 */

public class EncryptInterceptor implements Interceptor {

    private static final String TAG = "EncryptAndDecryptInterceptor";

    /**
     * Index 0, 1 or 2 selects the API, QA or DEV key; any other value falls back to the API key.
     */
    private int keyIndex = 1;

    public EncryptInterceptor(Host host) {
        // The API host uses index 0; any other host, including null, uses 1.
        keyIndex = host == Host.API ? 0 : 1;
    }

    private static final String KEY_BODY = "body";

    private static final String KEY_DATA = "data";

    private KeyType resolveKeyType() {
        KeyType keyType;
        switch (keyIndex) {
            case 0:
                keyType = KeyType.API_KEY;
                break;
            case 1:
                keyType = KeyType.QA_KEY;
                break;
            case 2:
                keyType = KeyType.DEV_KEY;
                break;
            default:
                keyType = KeyType.API_KEY;
                break;
        }
        return keyType;
    }

    public void setKeyIndex(int keyIndex) {
        this.keyIndex = keyIndex;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Only POST requests that have a body are rewritten; everything else goes through
        // unchanged.
        if (!"POST".equals(request.method()) || request.body() == null) {
            return chain.proceed(request);
        }
        // request 加密，response 解密
        {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // The body is copied into a buffer first, because a RequestBody can only be read by
            // writing it out.
            String requestString = buffer.readUtf8();
            // If encryption or JSON building throws, this stays empty, and the request is then
            // sent with an empty body.
            String wrapperBody = "";
            try {
                // 加密入参数
                byte[] bodyBytes = SecureProvider.encrypt(requestString.getBytes(), Product.FACE_BRAKE_V2, resolveKeyType());
                // 加密后封装成 对应类型
                JSONObject content = new JSONObject();
                content.put(KEY_BODY, Base64.encodeToString(bodyBytes, 2));
                wrapperBody = content.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The new body keeps the original content type.
            RequestBody newRequestBody = RequestBody.create(request.body().contentType(), wrapperBody);
            Request newRequest = request.newBuilder().post(newRequestBody).build();

            Response response = chain.proceed(newRequest);
            // Unsuccessful responses are returned exactly as received, without any decryption.
            if (response.isSuccessful()) {
                byte[] decryptData;
                try {
                    // string() consumes the response body, which is why a new body has to be built
                    // below.
                    String responseString = response.body().string();
                    JSONObject wrapperData = new JSONObject(responseString);
                    // A response without a "data" field keeps its other fields and is
                    // re-serialised unchanged.
                    if (wrapperData.has(KEY_DATA)) {
                        // 解密出data字段
                        byte[] encryptData = Base64.decode(wrapperData.optString(KEY_DATA), 2);
                        String data = new String(SecureProvider.decrypt(encryptData, Product.FACE_BRAKE_V2, resolveKeyType()));
                        // 若为json对象
                        if (data.matches("\\{.*\\}")) {
                            wrapperData.put(KEY_DATA, new JSONObject(data));
                        } else {
                            wrapperData.put(KEY_DATA, new JSONObject("{}"));
                        }
                    }
                    // 重新封装到body
                    decryptData = wrapperData.toString().getBytes();
                } catch (Exception e) {
                    e.printStackTrace();
                    // 捕获到错误时，返回自定义错误信息
                    decryptData = "{\"code\":\"-1\", \"msg\":\"解密失败\"}".getBytes();
                }
                Response.Builder builder = response.newBuilder();
                // The rebuilt body keeps the original content type and replaces the body that
                // string() already consumed.
                ResponseBody body = ResponseBody.create(response.body().contentType(), decryptData);
                builder.body(body);
                response = builder.build();
            }
            return response;
        }
    }

}
