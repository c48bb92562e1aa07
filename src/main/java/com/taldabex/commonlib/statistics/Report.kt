/*
 * Sends one ReportEvent; report suspends, so call it from a coroutine.
 */
package com.taldabex.commonlib.statistics

interface Report {
    suspend fun report(event: ReportEvent)

}
