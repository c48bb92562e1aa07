package com.taldabex.commonlib.statistics

import app.session.UserSession

/**
 *  事件：记录某个用户的某个行为
 */
data class ModelProperties(
    val isLoginId: Boolean = UserSession.qdUserId?.isNotEmpty() ?: false,
    val distinctId: String = UserSession.qdUserId?.ifEmpty { "-1" } ?: "-1",
    val originalId: String = UserSession.phone.ifEmpty { "-1" },
    val recordTime: String,
    val eventName: String,
    var properties: HashMap<String, String>? = null

)
