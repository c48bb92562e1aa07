/*
 * Parcelable person entry whose fields default to empty strings, except houseName, which callers
 * must supply.
 */
package com.taldabex.commonlib.bean

import kotlinx.parcelize.Parcelize

@Parcelize
data class NameBean(
    var personId: String? = "",
    var personName: String? = "",

    var phone: String? = "",
    var houseName: String?,
    var tenantId: String? = ""
) : BaseBean()
