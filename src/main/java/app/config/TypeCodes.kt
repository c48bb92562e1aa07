/*
 * Two type codes, held as the strings "1" and "2".
 */
package app.config

object TypeCodes {
        const val TYPE_TWO: String = "2"
        const val TYPE_ONE: String = "1"
}
