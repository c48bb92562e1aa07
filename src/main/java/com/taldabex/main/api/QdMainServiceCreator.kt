/*
 * Holds three lazily built QdMainService clients, each aimed at a different Common.mHost host.
 * Each host is read on first access, so a later host change never reaches a client that is already
 * built.
 */
package com.taldabex.main.api

import app.net.client.ServiceFactory2
import com.taldabex.commonlib.api.Common

object QdMainServiceCreator {

    val qdApiService by lazy {
        ServiceFactory2<QdMainService>().createService(QdMainService::class.java, baseUrl = Common.mHost.loginHost)
    }

    val qdAries by lazy {
        ServiceFactory2<QdMainService>().createService(QdMainService::class.java, baseUrl = Common.mHost.host)
    }

    val mkhost by lazy {
        ServiceFactory2<QdMainService>().createService(QdMainService::class.java, baseUrl = Common.mHost.mkHost)
    }

}
