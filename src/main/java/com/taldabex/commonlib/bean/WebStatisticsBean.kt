/*
 * All five fields are nullable yet have no defaults, so every constructor call passes each one.
 */
package com.taldabex.commonlib.bean

data class WebStatisticsBean(
	var type: String?, var eventId: String?, var label:
	String?, var params: Map<String, String>?, var name: String?)
