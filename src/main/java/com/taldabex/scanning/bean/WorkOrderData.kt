/*
 * Holds a work order's name and state as two immutable strings.
 */
package com.taldabex.scanning.bean

data class WorkOrderData(val name: String, val state: String)
