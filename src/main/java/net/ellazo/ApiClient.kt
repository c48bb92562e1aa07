/*
 * Builds one ApiService2 lazily against Common.mHost.imageServer on first use; later getService
 * calls reuse it.
 */
package net.ellazo

import app.net.client.ServiceFactory2
import com.taldabex.commonlib.api.Common

object ApiClient {
    @get:JvmName("lazyService")
    private val service: ApiService2 by lazy {
        ServiceFactory2<ApiService2>().createService(ApiService2::class.java, Common.mHost.imageServer)
    }

    fun getService(): ApiService2 = service
}
