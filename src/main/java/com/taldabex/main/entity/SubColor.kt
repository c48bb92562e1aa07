package com.taldabex.main.entity

/**
 * The skin's secondary colours ("#RRGGBB"), parsed by fastjson from SkinConfig.subColor (AppServiceConfig).
 */
data class SubColor(
    var p3: String = "",
    var p5: String = "",
    var p6: String = "",
    var p8: String = "",
    var p15: String = ""
)
