package app.constant

import com.taldabex.commonlib.api.Common

/**
 * Addresses of the H5 pages the app opens in its web view, on the H5 host of the current environment
 * (read on each access, as AppConfig.statementUrl is). %s slots are filled by the callers with String.format.
 */
object H5Urls {
    /**
     * A getter, not a stored value, so a change of environment host shows on the next read.
     */
    private val base: String
        get() = "${Common.mHost.qdH5Host}/qdp2-taurus-h5"

    /** Home page activity entry. */
    val homeUrl: String get() = "$base/home"

    /** My activities. */
    val activityUrl: String get() = "$base/activity"

    /** My invoices. */
    val invoiceUrl: String get() = "$base/invoice"

    /** Resident management (account security, row 0). */
    val residentManageUrl: String get() = "$base/residentManage"

    /** Proof upload to activate a bound house. */
    val activationProveUrl: String get() = "$base/activationProve"

    /** Add a member to a house: communityId, houseId. */
    val addHouseUrl: String get() = "$base/addHouse?communityId=%s&houseId=%s"

    /** Repair records of a community: communityId. */
    val repairRecordUrl: String get() = "$base/repairRecord?communityId=%s"

    /** Share/invite page: communityId. */
    val loginUrl: String get() = "$base/login?communityId=%s"

    /** Occupant detail: roomId, projectId, the url-encoded member JSON. */
    val tenantDetailUrl: String get() = "$base/tenantDetail?roomId=%s&projectId=%s&param=%s"

    /** Door opening records page. */
    fun getOpenDoorUrl(): String = "$base/openDoor"
}
