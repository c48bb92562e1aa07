/*
 * Encrypts selected form fields of outgoing POST requests and decrypts the body of successful
 * responses, as an OkHttp interceptor. Only a POST whose body is a FormBody is rewritten: each
 * field named in mEncodeNames is encrypted from its UTF-8 bytes with ProtocolHelper and mKeyIndex,
 * then written as URL-safe Base64 text, and every other field is copied as is. The rebuilt request
 * is sent, and a successful response is read whole, Base64-decoded, decrypted with the same key
 * index and handed on as a new body. All other requests pass through unchanged.
 */
package com.welvetec.door.v1.opendoor.module.http.secure;

import android.util.Base64;

import com.welvetec.opendoor.Logdeal;
import com.welvetec.opendoor.util.ByteCodec;
import com.welvetec.qdaccess.ProtocolHelper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EncryptAndDecryptInterceptor implements Interceptor {

    private static final String TAG = "EncryptAndDecryptInterceptor";

    /**
     * 待加密的参数名.{@code}null代表不加密任何参数
     */
    private final List<String> mEncodeNames;

    /**
     * 需要解密的参数名
     */
    private final List<String> mDecodeNames;

    /**
     * 加密密钥
     */
    private final String mSecureKey;
    /**
     * Passed to ProtocolHelper for both encrypt and decrypt, so a request and its response use the
     * same index; nothing in this class changes it.
     */
    private int mKeyIndex = 1;

    public EncryptAndDecryptInterceptor(String[] encodeNames,String[] decodeNames,String key){
        // A null array gives a null list, which intercept treats as "encrypt no field".
        this.mEncodeNames = encodeNames != null ? Arrays.asList(encodeNames) : null;
        this.mDecodeNames = decodeNames != null ? Arrays.asList(decodeNames) : null;
        this.mSecureKey  = key;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request=chain.request();
        // A non-POST request, or a POST with a body that is not a FormBody, falls through to the
        // final chain.proceed untouched.
        if("POST".equals(request.method())) {

            RequestBody body=request.body();
            if(body instanceof FormBody) {

                FormBody formBody=(FormBody)body;
                String name,value;
                // The form is rebuilt field by field in its original order, since the existing
                // FormBody cannot be edited in place.
                FormBody.Builder   formBuilder=new FormBody.Builder() ;
                int count=formBody.size();

                //待加密的参数，替换成加密后的内容
                for(int i=0;i<count;i++){
                    name=formBody.name(i) ;
                    value=formBody.value(i);
                    // Matching is by exact field name, so a name that appears twice in the form is
                    // encrypted each time.
                    if(mEncodeNames != null && mEncodeNames.contains(name)){
                        // If encryption throws, the trace is printed and the field is sent with an
                        // empty value, not the plaintext.
                        String encodeContent="";
                        try {
                            encodeContent = ByteCodec.encodeToString(ProtocolHelper.encrypt(value.getBytes("UTF-8"),mKeyIndex), Base64.URL_SAFE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Logdeal.D(TAG,"request...["+name+"]encode_content:"+encodeContent);
                        formBuilder.add(name,encodeContent);
                    }else{
                        formBuilder.add(name,value);
                    }
                }

                //发送请求
                Request.Builder rBuilder = request.newBuilder();

                // newBuilder keeps the URL and headers, and post() swaps in the rebuilt form body.
                request=rBuilder.post(formBuilder.build()).build();

                //获得响应
                Response response=chain.proceed(request);

                // A non-2xx response is returned as received, with its body neither read nor
                // decrypted.
                if(response.isSuccessful()){

                    //1.读解密内容
                    String responseContent=response.body().string();
                    // string() consumes the body stream, so the body can only be read once; the
                    // decrypted bytes go into a fresh body below.
                    Logdeal.D(TAG,"response...encode_content:"+responseContent);

                    //2.解密
                    Response.Builder responseBuilder = response.newBuilder();
                    byte[] decrypt;
                    try {
                        // ByteCodec is called with Base64.URL_SAFE, the same as in encodeToString
                        // above, so both directions use one text form.
                        decrypt = ProtocolHelper.decrypt(ByteCodec.decode(responseContent, Base64.URL_SAFE), mKeyIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any decode or decrypt failure the caller gets this JSON body with
                        // code -1 in place of an exception.
                        decrypt="{\"code\":-1, \"msg\":\"解密失败\"}".getBytes();
                    }

                    //3.改置内容
                    responseBuilder.body(ResponseBody.create(response.body().contentType(), decrypt));
                    // The new response keeps the original status, headers and content type, and
                    // only the body changes.
                    response=responseBuilder.build();

                }

                // Returning here stops the rewritten request from being sent a second time by the
                // chain.proceed at the end.
                return response;
            }

        }

        return chain.proceed(request);
    }
}
