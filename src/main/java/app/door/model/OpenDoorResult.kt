/*
 * Pairs the device MAC, which may be null, with the SDK's access result.
 */
package app.door.model

import com.welvetec.opendoor.bean.QDAccessResult

data class OpenDoorResult(val mac: String?, val result: QDAccessResult)
