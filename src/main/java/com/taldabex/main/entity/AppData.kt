/*
 * One named group of AppDataItem entries, in which every field may be null.
 */
package com.taldabex.main.entity

import java.util.ArrayList

data class AppData(
    val groupId: String?,
    val groupName: String?,
    val list: ArrayList<AppDataItem>?
)
