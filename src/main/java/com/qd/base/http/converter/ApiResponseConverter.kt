/*
 * Turns a Retrofit response body shaped as a code/msg/data envelope into the caller's result. The
 * body is parsed into a JSON tree. Codes 403 and 406 first trigger a reflective logOut call on the
 * application. Any code other than 0 or 200 then becomes an ApiException carrying the cleaned
 * message. On success, the data or resultData field, or the whole object when neither exists, is
 * returned as raw JSON text or decoded by the adapter supplied by the factory.
 */
package com.qd.base.http.converter

import android.app.Application
import com.qd.base.http.entity.ApiException
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import app.http.util.TypeArgs
import java.lang.reflect.Method
import java.lang.reflect.Type
import retrofit2.Converter
import okhttp3.ResponseBody

/**
 * 负责解析服务器结果 {"code":xx,"msg":xxx,data:"xxx"}
 */
class ApiResponseConverter<T>(
    private val type: Type,
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) : Converter<ResponseBody, Any> {

    companion object {
        //token过期表示被挤下线,开启全局下线重新登陆
        const val KICKED_OFFLINE = "403"
        const val TOKEN_EXPIRED_OFFLINE = "406"
    }

    private val jsonParser by lazy {
        JsonParser()
    }

    override fun convert(value: ResponseBody): Any? {
        val jsonReader = gson.newJsonReader(value.charStream())
        // The tree is built inside use, so the body is closed even when parsing throws; the reader
        // is bound to that same body's stream.
        val rootJsonObject = value.use { jsonParser.parse(jsonReader) }
        //最外层非对象,格式不匹配
        if (!rootJsonObject.isJsonObject) {
            throw ApiException("1001", "response body is not object")
        }
        //读取值
        val jsonObj = rootJsonObject.asJsonObject
        /**
        "code": 0 或 200 成功,其他失败
        "msg": "ok",
        "data": "xxxx"
         */
        val errorCode = jsonObj.get("code")?.asString ?: "-1"
        // The logout hook runs before the success check, and any failure in it is only logged, so
        // an ApiException with the same code is still thrown afterwards.
        if (errorCode == KICKED_OFFLINE || errorCode == TOKEN_EXPIRED_OFFLINE) {
            try {
                val appClass = Utils.getApp()::class.java
                val runInfo: Application = Utils.getApp()
                // getDeclaredMethod only finds a logOut(String) declared on the runtime
                // Application class itself, not one inherited from a superclass.
                val imethod: Method = appClass.getDeclaredMethod("logOut", String::class.java)
                imethod.isAccessible = true
                imethod.invoke(runInfo, errorCode)//执行退出登录
                LogUtils.i("logOut--invoke")
            } catch (e: Exception) {
                LogUtils.e("logOut: $e")
            }
        }
        //"message" 仅在 "msg" 存在且为 null 时读取
        val msgJsonElement = jsonObj.get("msg")
        var errorMsg = when {
            msgJsonElement == null -> null
            !msgJsonElement.isJsonNull -> msgJsonElement.asString
            else -> jsonObj.get("message")?.takeUnless { it.isJsonNull }?.asString
        } ?: ""
        try {
            if (errorMsg.isNotEmpty()) {
                //处理返回的错误消息前的code[xx]
                val indexStart = errorMsg.indexOf("]")
                // Strips everything up to and including the first ']' only when that bracket is
                // neither the first nor the last character. For example, "[E12]Bad" becomes "Bad",
                // while "abc]" stays unchanged.
                if (indexStart > 0 && indexStart < errorMsg.length - 1) {
                    errorMsg = errorMsg.replaceRange(0, indexStart + 1, "")
                }
            }
        } catch (e: Exception) {
        }
        //异常信息提示
        if (errorCode != "0" && errorCode != "200") {
            // A missing code defaults to "-1" and so also ends up here.
            throw ApiException(errorCode, errorMsg)
        }
        //拿到要返回的结果
        val dataJsonElement = jsonObj.get("data")?.takeUnless { it.isJsonNull } ?: jsonObj.get("resultData")
        // A JsonNull data falls back to resultData. Only a JsonNull resultData reaches the 1004
        // branch, while both fields being absent means the whole envelope is decoded.
        return when {
            //未能拿到数据
            dataJsonElement == null -> {
                //解析结果为 String 类型，是否需要返回结果字段
                if (TypeArgs.rawTypeArgument(type, 0) == String::class.java) {
                    jsonObj.toString()
                } else {
                    adapter.fromJson(jsonObj.toString())
                }
            }
            /**
             * 请求成功，但无数据返回，这里需要区分异常
             * 某些情况下需要用到请求成功，但无数据的情况时，这里要设定
             */
            dataJsonElement.isJsonNull -> throw ApiException(
                "1004",
                errorMsg
            )
            else -> {
                //解析结果为 String 类型，是否需要返回结果字段
                if (TypeArgs.rawTypeArgument(type, 0) == String::class.java) {
                    dataJsonElement.toString()
                } else {
                    adapter.fromJson(dataJsonElement.toString())
                }
            }
        }
    }
}
