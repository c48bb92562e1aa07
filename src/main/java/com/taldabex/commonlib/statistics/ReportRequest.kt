/*
 * Forwards each report event to QdCommonCreator.qdApiService.reportEvents, discarding whatever
 * that call returns.
 */
package com.taldabex.commonlib.statistics

internal class ReportRequest : Report {


    override suspend fun report(event: ReportEvent) {
        QdCommonCreator.qdApiService.reportEvents(event)

    }
}
