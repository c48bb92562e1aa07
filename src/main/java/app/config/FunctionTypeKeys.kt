/*
 * String keys that name two function types: basic and often used.
 */
package app.config

object FunctionTypeKeys {
    // 功能类型常量
    const val BASIC_TYPE: String = "basic_type"
    const val OFTEN_USE: String = "often_use"
}
