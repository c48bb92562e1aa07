// Stand-in for the vendor's in-house library com.welvetec.library (http): a Retrofit service factory
// (OkHttp with the given interceptor, Gson, RxJava3 Observable calls run on the IO scheduler).
package com.welvetec.library.http;

import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
    private final Retrofit retrofit;

    public HttpClient(String baseUrl, Interceptor interceptor) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
    }

    public <T> T createHttpService(Class<T> service) {
        return retrofit.create(service);
    }
}
