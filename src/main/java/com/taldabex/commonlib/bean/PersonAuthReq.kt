package com.taldabex.commonlib.bean

/**
 * Desc:   个人认证
 */
data class PersonAuthReq(var channel:String="31",var tenantId:String?)
