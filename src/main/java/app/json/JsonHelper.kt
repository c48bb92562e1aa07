package app.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * The app's shared Moshi instance (Kotlin classes through reflection).
 */
object JsonHelper {

    /**
     * Built once, on first use. Kotlin's default lazy is synchronized, so concurrent first calls
     * share one instance.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    }

    @JvmStatic
    fun getMoshiBuilder(): Moshi = moshi
}
