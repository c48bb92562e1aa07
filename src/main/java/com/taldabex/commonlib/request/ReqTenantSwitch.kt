/*
 * Request body for switching tenant; channel is "31" unless the caller passes another value.
 */
package com.taldabex.commonlib.request

data class ReqTenantSwitch(
    val channel: String = "31",
    var tenantId: String?
)
