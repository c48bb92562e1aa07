/*
 * houseId, householderType, phone and realName cannot be null; leaveComments alone has a default,
 * so it may be omitted.
 */
package com.taldabex.owner.certification.bean

data class BindRoomReq (

    var houseId : String, // 绑定房屋id
    var householderType : Int, // 业主类型
    var leaveComments : String? = "",
    var phone : String,
    var realName : String,
    var tenantId : String?,
    var countryCode: String?

)
