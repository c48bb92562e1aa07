/*
 * Open base for home items, with a Moshi-generated JSON adapter.
 */
package com.taldabex.main.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class HomeBaseBean {
    var index: Int = 0
    var code: String = ""
    var name: String = ""
}
