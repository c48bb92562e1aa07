/*
 * Models one application entry; every property has a default, so any constructor argument may be
 * omitted.
 */
package com.taldabex.main.entity

/**
 * The mutable isChecked and bindingHouseAuth still count in equals and hashCode.
 */
data class AppDataItem(
    val applicationIcon: String? = "",
    val applicationId: String? = "",
    val applicationName: String? = "",
    val channel: Int? = null,
    val groupId: String? = "",
    val skipRoute: String? = "",
    val skipType: Int? = null,
    var isChecked: Boolean = false,
    var bindingHouseAuth: String? = "",
)
