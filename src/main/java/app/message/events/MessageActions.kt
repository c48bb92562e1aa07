/*
 * Event name constants for refreshing messages and reading a message.
 */
package app.message.events

/*
 * 消息事件常量
 */
object MessageActions {
    const val MESSAGE_REFRESH = "message_refresh"
    const val READ_MESSAGE = "read_message"
}
