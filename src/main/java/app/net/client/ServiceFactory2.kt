/*
 * Creates Retrofit services for any base URL while reusing the shared client, interceptors and
 * adapters.
 */
package app.net.client

import app.http.adapter.ResponseCallAdapter
import com.qd.base.http.converter.ApiResponseConverterFactory
import retrofit2.Retrofit

class ServiceFactory2<T> {

    /**
     * Each call builds a fresh Retrofit, so services created for different hosts still share
     * connection pooling and the four-request limit.
     */
    fun createService(service: Class<T>, baseUrl: String): T {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(HttpClientHolder.client)
            .addCallAdapterFactory(ResponseCallAdapter())
            .addConverterFactory(ApiResponseConverterFactory())
            .build()
            .create(service)

    }
}
