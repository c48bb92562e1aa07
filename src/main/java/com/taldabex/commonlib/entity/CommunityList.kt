/*
 * Holds a read-only reference to a nullable list of Community records.
 */
package com.taldabex.commonlib.entity

import java.util.ArrayList

data class CommunityList(
    val records: ArrayList<Community>?
)
