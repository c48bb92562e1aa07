/*
 * A mutable Moshi-adapted base class whose defaults stay in place for fields that are absent from
 * the JSON.
 */
package com.taldabex.main.entity

import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
open class AppBaseBean {
    var code = 0
    var name = ""
    var edit = ""

    var childList: ArrayList<AppDataItem>? = null
}
