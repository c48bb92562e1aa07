package com.qd.base.http.converter

import f.i.d.b0.a_2
import f.i.d.f_2
import f.i.d.x
import java.lang.reflect.Type
import l.h_2
import l.u
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * 自定义响应信息解析器
 */
class ApiResponseConverterFactory : h_2.a_2() {

    /**
     * One lazily built instance serves every request and response converter of this factory.
     */
    private val gson by lazy { f_2() }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: u
    ): h_2<*, RequestBody>? {
        // The adapter is resolved per declared type, so each endpoint gets its own converter.
        val typeAdapter = gson.p(a_2.get(type))
        return ApiRequestBodyConverter(gson, typeAdapter)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: u
    ): h_2<ResponseBody, *>? {
        // The raw type is passed along so the converter can check whether the target is String.
        val adapter: x<*> = gson.p(a_2.get(type))
        return ApiResponseConverter(type, gson, adapter)
    }
}
