/*
 * Holds two lazily built ApiService clients that differ only in host. Each is created on first
 * access, using the host value read at that moment.
 */
package com.taldabex.owner.certification.api

import com.taldabex.commonlib.api.Common
import app.net.client.ServiceFactory2

object ServiceCreator {
    val apiService: ApiService by lazy {
        ServiceFactory2<ApiService>().createService(
            ApiService::class.java,
            Common.mHost.host
        )
    }

    /**
     *登录相关api
     */
    val loginApiService: ApiService by lazy {
        ServiceFactory2<ApiService>().createService(
            ApiService::class.java,
            Common.mHost.loginHost
        )
    }
}
