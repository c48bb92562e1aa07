/*
 * OkHttp interceptor that encrypts the whole JSON body of a POST request with an int key and sends
 * it wrapped as {"body": encoded}. On a successful reply, it decrypts the "data" field with the
 * same key and puts it back as a JSON object, so later parsing sees plain JSON. Requests other
 * than POST with a body, and unsuccessful responses, pass through without this handling. The key
 * is shared state, set through setKey and read on every call.
 */
package com.welvetec.opendoor.net;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.util.ByteCodec;
import com.welvetec.qdaccess.ProtocolHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONObject;

public class EncryptAndDecryptInterceptor2 implements Interceptor {
    private int key = 0; // 加解密使用的 key
    /**
     * The key is read on each intercept, so a change takes effect from the next request on.
     */
    public void setKey(int key) {this.key = key;}

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        /*
         * 1.判断请求是否是post请求
         * 2.提取请求中的json
         * 3.将json用指定的key进行加密,并转换成string
         * 4.重新构造一个request
         */
        if ("POST".equals(request.method()) && request.body() != null) {
            // Copies the body into a buffer to read it as UTF-8 text; the original body is then
            // replaced, not sent.
            Buffer sink = new Buffer();
            request.body().writeTo(sink);
            String request_json = sink.readUtf8();
            // Stays empty if encryption or JSON building throws, and that empty string then
            // becomes the new body.
            String encode_json_data = "";
            try {
                byte[] src_json_bytes = request_json.getBytes();
                byte[] encode_json_data_byte = ProtocolHelper.encrypt(src_json_bytes, key);
                JSONObject json = new JSONObject();
                // Only the encoded ciphertext goes out; for example, a body {"a":1} is sent as
                // {"body":"<encoded ciphertext>"}.
                json.put("body", ByteCodec.encodeToString(encode_json_data_byte, 2));
                encode_json_data = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 明文内容可能含有密码, 只记录密文
            Logdeal.D("EncryptAndDecryptInterceptor", "request...encode_content:" + encode_json_data);
            // Keeps the original content type, so the wrapper JSON goes out under the same media
            // type.
            RequestBody  request_body  = RequestBody.create(request.body().contentType(), encode_json_data);
            Request      newRequest = request.newBuilder().post(request_body).build();
            Response     response   = chain.proceed(newRequest);
            //组装服务端返回体
            if (response.isSuccessful()) {
                byte[] decode_json_data = null;
                try {
                    // string() consumes the body, which is why a new body is built before
                    // returning.
                    String json_data = response.body().string();
                    Logdeal.D("EncryptAndDecryptInterceptor", "response...encode_content:" + json_data);
                    JSONObject responseJson = new JSONObject(json_data);
                    // Replies with no "data" key skip decryption and are re-serialized as they
                    // are.
                    if (responseJson.has("data")) {
                        byte[] encrypt_data_bytes = ByteCodec.decode(responseJson.optString("data"), 2);
                        byte[] decrypt_data = ProtocolHelper.decrypt(encrypt_data_bytes, key); //解密
                        String json = new String(decrypt_data);
                        Logdeal.D("EncryptAndDecryptInterceptor", "response...decode_length:" + json.length());
                        // Decrypted text that does not start with { and end with }, such as an
                        // array, is replaced by an empty object, so "data" is always an object.
                        if(json.matches("\\{.*\\}")){
                            responseJson.put("data", new JSONObject(json));
                        }else{
                            responseJson.put("data", new JSONObject("{}"));
                        }
                    }
                    decode_json_data = responseJson.toString().getBytes();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse or decrypt failure replaces the whole body with a fixed error JSON
                    // whose code is "-1".
                    decode_json_data = "{\"code\":\"-1\", \"msg\":\"解密失败\"}".getBytes();
                }
                Response.Builder builder = response.newBuilder();
                builder.body(ResponseBody.create(response.body().contentType(), decode_json_data));
                return builder.build();
            } else {
                // Responses outside the 2xx range are returned with their body not decrypted.
                return response;
            }
        }
        // Non-POST requests and POSTs without a body go out unchanged.
        return chain.proceed(request);
    }
}
