/*
 * Builds a Retrofit implementation of a service interface on the shared HttpClientHolder client
 * with Gson conversion. A new Retrofit instance is built on every createService call.
 */
package app.net.api

import app.net.client.HttpClientHolder
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ServiceCreator2<T> {

    fun createService(service: Class<T>, baseUrl: String): T {
        val retrofit = Retrofit.Builder()
            .client(HttpClientHolder.client)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
        return retrofit.create(service)
    }
}
