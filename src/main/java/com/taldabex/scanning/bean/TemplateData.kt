/*
 * Holds one page of template records plus paging fields: current page, size, page count, total.
 */
package com.taldabex.scanning.bean

data class TemplateData(
	val current: Int,
	val hitCount: Boolean,
	val optimizeCountSql: Boolean,
	val orders: List<Any>,
	val pages: Int,
	val records: List<Record>,
	val searchCount: Boolean,
	val size: Int,
	val total: Int
)
