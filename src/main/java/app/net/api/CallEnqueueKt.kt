/*
 * Enqueues a Retrofit call that returns a JsonObject. A 200 body is parsed into the caller's class
 * with Gson and handed to success. Any other status, or a transport failure, goes to failure as a
 * string. The call itself is returned so it can be chained.
 */
package app.net.api

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

fun <T : Call<JsonObject>, F> T.enqueueWithCallback(
    clazz: Class<F>,
    success: (F) -> Unit,
    failure: (String) -> Unit
): T {

    return also {
        it.enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                LogUtils.d("devTag", "response=${response.body()}")
                // Only exactly 200 counts as success; 201 or 204 go to failure.
                if (response.code() == 200) {
                    // Gson parses into the class the caller passes in, since F is erased here.
                    val type: Type = clazz
                    // The JsonObject is turned back into JSON text and parsed again into clazz.
                    val result: F = Gson().fromJson(response.body().toString(), type)
                    success(result)
                } else {
                    // For non-2xx codes errorBody holds the text; otherwise the body's string form
                    // is used.
                    failure(response.errorBody()?.string() ?: response.body().toString())
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Gives an empty string when the throwable has no message.
                failure(t.message ?: "")
            }
        })
    }
}
