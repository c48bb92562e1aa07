/*
 * Supplies Retrofit with Gson-based converters that share one lazily created Gson instance:
 * request bodies go through ApiRequestBodyConverter and response bodies through
 * ApiResponseConverter.
 */
package com.qd.base.http.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * 自定义响应信息解析器
 */
class ApiResponseConverterFactory : Converter.Factory() {

    private val gson by lazy { Gson() }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val typeAdapter = gson.getAdapter(TypeToken.get(type))
        return ApiRequestBodyConverter(gson, typeAdapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The adapter targets the full declared type, which is also passed on so the converter can
        // test its first type argument for String.
        val adapter: TypeAdapter<*> = gson.getAdapter(TypeToken.get(type))
        return ApiResponseConverter(type, gson, adapter)
    }
}
