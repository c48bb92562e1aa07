/*
 * Holds one nullable areaCode with no default, so callers must pass it explicitly, even when it is
 * null.
 */
package com.taldabex.owner.certification.bean

data class ProjectReq (
    var areaCode : String?
)
