/*
 * Builds one QdLoginService lazily on first access, aimed at the configured login host.
 */
package com.taldabex.login.api

import app.net.client.ServiceFactory2
import com.taldabex.commonlib.api.Common

object QdLoginServiceCreator {

    val qdApiService: QdLoginService by lazy { ServiceFactory2<QdLoginService>().createService(QdLoginService::class.java, Common.mHost.loginHost) }

}
