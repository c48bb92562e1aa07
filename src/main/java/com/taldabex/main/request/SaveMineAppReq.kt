/*
 * Pairs a nullable list of application ids with a nullable channel number.
 */
package com.taldabex.main.request

import java.util.ArrayList

data class SaveMineAppReq(
    var applicationIds: ArrayList<String>?,
    var channel: Int?
) {

}
