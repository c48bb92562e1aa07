/*
 * Two lazily built QdMessageService clients from ServiceFactory2, differing only in base host.
 */
package com.taldabex.message.api

import app.net.client.ServiceFactory2
import com.taldabex.commonlib.api.Common

object QdMessageServiceCreator {
    /**
     * Built on first read, so later changes to Common.mHost.loginHost are not picked up.
     */
    val qdApiService: QdMessageService by lazy {
        ServiceFactory2<QdMessageService>().createService(
            QdMessageService::class.java,
            Common.mHost.loginHost
        )
    }

    val qdAriesApiService: QdMessageService by lazy {
        ServiceFactory2<QdMessageService>().createService(
            QdMessageService::class.java,
            Common.mHost.host
        )
    }
}
