/*
 * Shared Kotlin helpers: coroutine and delayed callbacks, chainable hooks that fire only for
 * ApiResult success or failure or for a true or false Boolean, JSON, Gson and string conversions,
 * and wrappers for logging and statistics. Each hook returns its receiver, so calls such as
 * onSuccess and onFailure can be chained on one result.
 */
package app.common.util

import android.os.Handler
import android.text.TextUtils
import com.google.gson.Gson
import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.statistics.QDStatistics
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * run is invoked inside a coroutine on the Main dispatcher, and result receives its value on that
 * same thread. If run throws, result is not called and the exception goes to the scope.
 */
fun <R> launchWithResult(scope: CoroutineScope, result: (R) -> Unit, run: suspend () -> R) {
    scope.launch(Dispatchers.Main) {
        result(run())
    }
}

inline fun runDelayed(delayMs: Long, crossinline block: () -> Unit) {
    // A Handler built with no arguments binds to the calling thread's Looper, so this must be
    // called on a thread that has one, such as the main thread.
    Handler().postDelayed({ block() }, delayMs)
}

inline fun <T> T.onFailure(block: (T, ApiResult.Failure) -> Unit): T {
    return this.apply {
        if (this !is ApiResult.Success<*> && this is ApiResult.Failure) {
            block(this, this)
        }
    }
}

fun logDebug(msg: String)=LogUtils.d("liuMing",msg)

fun  Any.reportEvent(event: String, map : HashMap<String,String> ?=null){
    QDStatistics.reportEvents(event,map)
}

inline fun <T> T.onSuccess(block: (T, ApiResult.Success<*>) -> Unit): T {
    return this.also {
        if (it is ApiResult.Success<*>) {
            block(it, it)
        }
    }
}

inline fun <T, R> T.mapSuccess(block: (T, ApiResult.Success<*>) -> R): R? {
    return if (this is ApiResult.Success<*>) {
        block(this, this)
    } else {
        null
    }
}

inline fun <T> T.onFalse(block: (T) -> Unit): T {
    return this.apply {
        if (this is Boolean && !this) {
            block(this)
        }
    }
}

inline fun <T> T.onTrue(block: (T) -> Unit): T {
    return this.apply {
        if (this is Boolean && this) {
            block(this)
        }
    }
}

fun Collection<Any>?.toArrayList(): ArrayList<Any> {
    if (this == null || this.isEmpty()) {
        return ArrayList()
    }
    val list = ArrayList<Any>()
    for (item in this) {
        list.add(item)
    }
    return list
}

fun Any.toJson(): String = Gson().toJson(this)

/**
 * An array first becomes a temporary object keyed "0", "1" and so on, so that values nested inside
 * it are converted recursively. JSONObject.NULL becomes null, so {"a":[1,{"b":null}]} maps to a =
 * [1, {b = null}].
 */
fun JSONObject.jsonToMap(): Map<String, Any?> = keys().asSequence().associateWith {
    when (val value = this[it]) {
        is JSONArray -> {
            val map = (0 until value.length()).associate { 
                Pair(it.toString(), value[it]) 
            }
            JSONObject(map).jsonToMap().values.toList()
        }
        is JSONObject -> value.jsonToMap()
        JSONObject.NULL -> null
        else -> value
    }
}

fun Float.formatOneDecimal(): String {
    return "%.1f".format(this)
}

fun  String.toUrlSafe(): String {
    // This maps standard Base64 to the URL-safe alphabet and drops the padding, so "a+b/c=="
    // becomes "a-b_c".
    return this.replace("+", "-")
        .replace("/", "_")
        .replace("=", "")
}

fun  String.parseFloatOrZero(): Float {
    if (TextUtils.isEmpty(this)){
        return 0f
    }
    try { return this.toFloat() }
    catch (e: Exception) { return 0f }
}
