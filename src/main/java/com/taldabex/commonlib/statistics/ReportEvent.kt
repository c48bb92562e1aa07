package com.taldabex.commonlib.statistics

/**
 * Payload given to Report.report. Only time has no default, so every caller must supply it.
 */
data class ReportEvent(
    var analyticsModelType: Int = 0,
    var aiProdName: String = "ding_xiang_jia",
    var paramStr: String? = null,
    var modelProperties: ModelProperties? = null,
    var lib: Lib? = Lib(),
    val time:Long,
) {

}
