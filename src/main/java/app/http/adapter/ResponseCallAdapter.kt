/*
 * Retrofit asks get about each service return type. A match yields an adapter whose responseType
 * is the inner T, so the converter parses the body as T, and whose adapt wraps the raw call in
 * ApiResultCall. Both enqueue and execute send the outcome through toResult or toFailure, so
 * callers get a successful Response that holds an ApiResult. The remaining Call methods forward to
 * the wrapped call.
 */
package app.http.adapter

import com.qd.base.http.entity.ApiException
import com.qd.base.http.entity.ApiResult
import app.http.status.ApiCodes
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Call adapter factory for service methods that return ApiResult<T> (suspend or Call<ApiResult<T>>).
 * The converter reads the body as T; the call is wrapped so that a parsed body becomes
 * ApiResult.Success, an ApiException (business code, from the converter) becomes
 * ApiResult.Failure(code, msg), and an HTTP error or I/O failure becomes ApiResult.Failure with the
 * HTTP status or ApiCodes.CODE_1000.
 */
class ResponseCallAdapter : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A bare Call has no type argument to read. Returning null leaves any other return type to
        // the next factory.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
            return null
        }
        // For Call<ApiResult<User>> this gives ApiResult<User>, and the unwrap below gives User.
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) {
            return null
        }
        // Any is only a placeholder type argument; the real body type travels in dataType.
        return ApiResultCallAdapter<Any>(getParameterUpperBound(0, resultType))
    }

    private class ApiResultCallAdapter<T>(private val dataType: Type) : CallAdapter<T, Call<ApiResult<T>>> {
        override fun responseType(): Type = dataType

        override fun adapt(call: Call<T>): Call<ApiResult<T>> = ApiResultCall(call)
    }

    private class ApiResultCall<T>(private val delegate: Call<T>) : Call<ApiResult<T>> {

        override fun enqueue(callback: Callback<ApiResult<T>>) {
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // An HTTP error status also arrives here and is turned into a Failure by
                    // toResult; it does not go through onFailure.
                    callback.onResponse(this@ApiResultCall, Response.success(toResult(response)))
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    // Converter exceptions and network errors land here, and both are reported as
                    // a successful Response that carries a Failure.
                    callback.onResponse(this@ApiResultCall, Response.success(toFailure(t)))
                }
            })
        }

        override fun execute(): Response<ApiResult<T>> {
            return try {
                Response.success(toResult(delegate.execute()))
            } catch (e: IOException) {
                Response.success(toFailure(e))
            }
        }

        private fun toResult(response: Response<T>): ApiResult<T> {
            if (!response.isSuccessful) {
                // For example, a 404 becomes Failure("404", message).
                return ApiResult.Failure(response.code().toString(), response.message())
            }
            // A successful response with no body, such as a 204, gives DataEmpty with the HTTP
            // message instead of Success.
            val body = response.body() ?: return ApiResult.DataEmpty(response.message())
            return ApiResult.Success(body)
        }

        private fun toFailure(t: Throwable): ApiResult<T> {
            return if (t is ApiException) {
                ApiResult.Failure(t.getErrorCode(), t.getErrorMsg())
            } else {
                // A null throwable message becomes an empty string, so the Failure always carries
                // non-null text.
                ApiResult.Failure(ApiCodes.CODE_1000, t.message ?: "")
            }
        }

        /**
         * The wrapped call is cloned and wrapped again, so the copy keeps the ApiResult mapping.
         */
        override fun clone(): Call<ApiResult<T>> = ApiResultCall(delegate.clone())
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
