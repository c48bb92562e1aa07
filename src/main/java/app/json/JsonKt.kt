/*
 * Converts JSON strings to typed objects and objects back to JSON through the adapter from
 * JsonHelper.
 */
package app.json

import com.google.gson.reflect.TypeToken

inline fun <reified T> String.fromJson(): T? {
    // The TypeToken subclass keeps T's full generic type, so targets like List<Foo> keep their
    // element type at runtime.
    return JsonHelper.getMoshiBuilder().adapter<Any>(object : TypeToken<T>() {}.type).fromJson(this) as T?
}

fun Any.toJson(): String {
    return JsonHelper.getMoshiBuilder().adapter<Any>(object : TypeToken<Any>() {}.type).toJson(this) ?: ""
}
