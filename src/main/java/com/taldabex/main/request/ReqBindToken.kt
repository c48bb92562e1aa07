/*
 * Holds a device token, device type and nullable channel type.
 */
package com.taldabex.main.request

data class ReqBindToken(var deviceToken: String = "", var deviceType: String = "1", val channelType: String?) {

}
