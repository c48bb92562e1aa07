/*
 * Holds two lazily built QdMineService proxies from ServiceFactory2, one for
 * Common.mHost.loginHost and one for Common.mHost.host, each created on first access.
 */
package com.taldabex.mine.api

import app.net.client.ServiceFactory2
import com.taldabex.commonlib.api.Common

object QdMineServiceCreator {

    val qdApiService: QdMineService by lazy {
        return@lazy ServiceFactory2<QdMineService>().createService(
                QdMineService::class.java, Common.mHost.loginHost
        )
    }

    val apiService: QdMineService by lazy {
        return@lazy ServiceFactory2<QdMineService>().createService(
                QdMineService::class.java, Common.mHost.host
        )
    }
}
