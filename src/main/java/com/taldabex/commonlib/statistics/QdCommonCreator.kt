/*
 * Creates the ReportService client lazily, against Common.mHost.host, the first time qdApiService
 * is read.
 */
package com.taldabex.commonlib.statistics

import app.net.client.ServiceFactory2
import com.taldabex.commonlib.api.Common

object QdCommonCreator {
    internal val qdApiService: ReportService by lazy {
        ServiceFactory2<ReportService>().createService(
            ReportService::class.java,
            Common.mHost.host
        )
    }
}
