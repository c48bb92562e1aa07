/*
 * Holds a nullable data string and a nullable message as an immutable data class.
 */
package app.door.model

data class DoorVisitInfoData(
    val data: String?,
    val msg: String?
)
