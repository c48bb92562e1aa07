/*
 * Defines two constant string keys in one singleton object, shared by reference.
 */
package app.certification.constant

object IntentKeys {
    const val ROOM_INFO_KEY = "intent_key_room_info"
    const val ROOM_HOLDER_TYPE_KEY = "intent_key_room_holder_type"
}
