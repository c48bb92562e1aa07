/*
 * Wraps a single lazily built OkHttpClient shared through a process-wide singleton. Callers
 * register interceptors first and then enqueue requests. The first enqueue2 builds the client with
 * fixed timeouts, the platform default trust store, and a copy of the interceptors registered so
 * far, so interceptors added after that are never applied. If building fails, the client stays
 * null, each enqueue2 reports an IOException to its callback, and the next call tries to build
 * again.
 */
package com.welvetec.opendoor.http;

import android.util.Log;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Okhttp client
 */
public class HttpClient2 {
    private static final String TAG = "a";

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, which happens on the first getInstance
         * call.
         */
        public static HttpClient2 INSTANCE = new HttpClient2();
    }

    /**
     * The 30 000 ms value serves as both the read and the write timeout; connecting gets 10 000
     * ms.
     */
    private static int READ_TIMEOUT_MS = 30 * 1000;
    private static int CONNECT_TIMEOUT_MS = 10 * 1000;


    public static HttpClient2 getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private HttpClient2() {
    }

    private OkHttpClient client;

    private OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (HttpClient2.class) {
                // Re-checked under the class lock so a thread that waited for the lock does not
                // build a second client.
                if (client == null) {
                    try {
                        client = buildClient(new OkHttpClient());
                    } catch (Exception ex) {
                        // The client stays null after a failure, so the build is retried on the
                        // next enqueue2.
                        ex.printStackTrace();
                        Log.e(TAG, ex.getMessage(), ex);
                    }
                }
            }
        }
        return client;
    }

    private final List<Interceptor> interceptors = new ArrayList<>();

    public synchronized void addInterceptor(Interceptor interceptor) {
        // Null and already-present interceptors (compared by equals) are ignored; insertion order
        // becomes the order in which OkHttp applies them.
        if (interceptor != null && !interceptors.contains(interceptor)) {
            interceptors.add(interceptor);
        }
    }

    public void enqueue2(Request request, Callback cb) {
        OkHttpClient client = getOkHttpClient();
        if (client != null) {
            Call call = client.newCall(request);
            call.enqueue(cb);
        } else {
            // The Call passed here is null, so callbacks must not dereference it in onFailure.
            if (cb != null)
                cb.onFailure(null, new IOException("OkHttpClient init failure"));
        }
    }

    private OkHttpClient buildClient(OkHttpClient client)
            throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        SSLContext sslCtx = SSLContext.getInstance("TLS");
        // Trust managers backed by the platform's default trust store
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init((KeyStore) null);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        sslCtx.init(null, trustManagers, new SecureRandom());
        OkHttpClient.Builder builder = client.newBuilder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslCtx.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        // Copies the list as it is right now; later addInterceptor calls do not reach the built
        // client.
        for (Interceptor intercept : interceptors) {
            builder.addInterceptor(intercept);
        }
        return builder.build();
    }

}
