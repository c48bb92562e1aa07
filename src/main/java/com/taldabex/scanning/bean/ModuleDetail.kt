/*
 * Holds only the business-type and menu fields of Module, with no skip data and no defaults.
 */
package com.taldabex.scanning.bean

data class ModuleDetail(
    val businessTypeId: String,
    val businessTypeName: String,
    val description: String,
    val menuId: String,
    val menuName: String
)
