/*
 * Carries person id, name, phone and tenant id; only channel has a default, so the other four must
 * be passed.
 */
package com.taldabex.owner.certification.bean

data class BindPersonNameReq(
    var channel :String="31",
    var personId : String?,  // 人员id
    var personName : String?,  // 姓名
    var phone : String?,
    var tenantId : String?
)
