/*
 * Extensions that make Moshi adapters follow Kotlin nullability. The reified overloads capture the
 * full type of T with typeOf, and adapter(KType) looks up the adapter for its Java type. It then
 * wraps that adapter so null handling matches the KType.
 */
package app.moshi.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.NonNullJsonAdapter
import com.squareup.moshi.internal.NullSafeJsonAdapter
import kotlin.reflect.KType
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

@ExperimentalStdlibApi
inline fun <reified T> Moshi.adapter(): JsonAdapter<T> =
    adapter(typeOf<T>())

@ExperimentalStdlibApi
inline fun <reified T> Moshi.Builder.addAdapter(adapter: JsonAdapter<T>): Moshi.Builder =
    add(typeOf<T>().javaType, adapter)

@ExperimentalStdlibApi
fun <T> Moshi.adapter(ktype: KType): JsonAdapter<T> {
    val adapter: JsonAdapter<T> = adapter<T>(ktype.javaType)

    // An adapter that is already null-safe or non-null is returned as is. Otherwise a nullable
    // type such as String? gets nullSafe(), and a plain String gets nonNull().
    return if (adapter is NullSafeJsonAdapter<*> || adapter is NonNullJsonAdapter<*>) adapter
    else if (ktype.isMarkedNullable) adapter.nullSafe() else adapter.nonNull()
}
