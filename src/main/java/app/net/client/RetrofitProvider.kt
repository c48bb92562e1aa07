/*
 * Supplies a Retrofit instance for the default API host on the shared client.
 */
package app.net.client

import app.http.adapter.ResponseCallAdapter
import com.qd.base.http.converter.ApiResponseConverterFactory
import com.taldabex.commonlib.api.Common
import retrofit2.Retrofit

object RetrofitProvider {
    /**
     * The getter builds a new Retrofit on every access, so a change to Common.mHost is picked up
     * the next time it is read.
     */
    val retrofit: Retrofit
        get() = Retrofit.Builder()
            .baseUrl(Common.mHost.host)
            .client(HttpClientHolder.client)
            .addCallAdapterFactory(ResponseCallAdapter())
            .addConverterFactory(ApiResponseConverterFactory())
            .build()

}
