/*
 * Uploads images to an OSS bucket through the shared client from OssClientManager, as an
 * UploadImageService. A single path goes to uploadImp, which starts an asynchronous put and
 * rebuilds the URL from the request's callback parameters. Path lists, LocalMedia lists and
 * bitmaps launch one coroutine per item on the main dispatcher and run the blocking
 * uploadImageSync overloads on the IO dispatcher. Every object key starts with image/business/,
 * and every URL is the fixed bucket prefix plus that key. The sync overloads report failure by
 * returning an empty string instead of throwing.
 */
package com.taldabex.aliyun.handle

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import app.config.common.ImageCompressor
import app.oss.client.OssClientManager
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.OSSResult
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.Utils
import com.luck.picture.lib.entity.LocalMedia
import com.taldabex.aliyun.R
import com.taldabex.commonlib.service.uploadimage.UploadImageService
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/**
 * Keeps no fields: each list upload builds its own result list, so calls running at the same time
 * do not share progress.
 */
class AliYunHandle : UploadImageService {

    override fun init(context: Context?) {
        TODO("Not yet implemented")
    }


    /**
     * 上传图片 暂时只针对 单个图片上传
     */
    override fun uploadImage(
        path: String,
        backResult: (url: String) -> Unit,
        error: (msg: String) -> Unit
    ) {
        // An empty path throws kotlin.Error, which catch (e: Exception) does not catch. A
        // non-empty path is always stored under a .png key, and its result arrives later through
        // uploadImp's callbacks.
        if (path.isNotEmpty()) {
            //这里suffix格式需要确认
            uploadImp(path, ".png", backResult, error)
        } else {
            throw Error("list not empty")
        }
    }

    override fun uploadImageByBean(
        pathList: List<LocalMedia>,
        backResult: (uri: List<LocalMedia>) -> Unit,
        error: (msg: String) -> Unit
    ) {
        if (pathList.isNotEmpty()) {
            val list = mutableListOf<LocalMedia>()

            // Each element gets its own coroutine, so uploads overlap and the list fills in
            // completion order, not input order.
            pathList.forEach { localMedia ->
                GlobalScope.launch(Dispatchers.Main) {
                    val startTime = System.currentTimeMillis()
                    val backUrl = withContext(Dispatchers.IO) {
                        uploadImageSync(localMedia.path, ".png")
                    }
                    // A failed item calls error and is never added. The list then cannot reach
                    // pathList.size, so backResult is not called for this batch. Example: with 3
                    // items and 1 failure, error fires once, the list stops at 2 and no result is
                    // sent.
                    if (!TextUtils.isEmpty(backUrl)) {
                        localMedia.run {
                            // The same LocalMedia objects from pathList get their image URL set
                            // and are handed back, not copies.
                            // LocalMedia has no URL member: the uploaded URL goes in its path
                            path = backUrl
                            list.add(this)
                        }
                    } else {
                        error.invoke(Utils.getApp().getString(R.string.qd_upload_image_error4))
                    }
                    val time = System.currentTimeMillis() - startTime
                    // Every coroutine resumes on the main thread, so the adds and this check run
                    // one at a time. Only the coroutine that adds the last item sees the sizes
                    // match, so backResult is called once.
                    if (list.size == pathList.size) {
                        backResult(list)
                    }
                    LogUtils.dTag("AliYunUpload", "listSize=" + list.size + "---time=" + time)
                }
            }
        } else {
            throw Error("list not empty")
        }
    }


    override fun uploadImage(
        pathList: List<String>,
        backResult: (uriList: List<String>) -> Unit,
        error: (msg: String) -> Unit
    ) {
        if (pathList.isNotEmpty()) {
            val list = mutableListOf<String>()
            // Same fan-out and completion rule as uploadImageByBean, but only the returned URL
            // strings are collected and the input strings are left unchanged.
            pathList.forEach { path ->
                GlobalScope.launch(Dispatchers.Main) {
                    val startTime = System.currentTimeMillis()
                    //这里suffix格式需要确认
                    val backUrl = withContext(Dispatchers.IO) {
                        uploadImageSync(path, ".png")
                    }
                    if (!TextUtils.isEmpty(backUrl)) {
                        // backUrl is a non-null String here, so toString returns the same text.
                        list.add(backUrl.toString())
                    } else {
                        error.invoke(Utils.getApp().getString(R.string.qd_upload_image_error4))
                    }
                    val time = System.currentTimeMillis() - startTime
                    if (list.size == pathList.size) {
                        backResult(list)
                    }
                    LogUtils.dTag("AliYunUpload", "listSize=" + list.size + "---time=" + time)
                }
            }
        } else {
            throw Error("list not empty")
        }
    }


    override fun uploadImage(
        bit: Bitmap,
        compress: Boolean,
        backResult: (uri: String) -> Unit,
        error: (msg: String) -> Unit
    ) {
        // There is only one item, so no counting is needed: the result or the error is delivered
        // directly on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            val startTime = System.currentTimeMillis()
            //这里suffix格式需要确认
            val backUrl = withContext(Dispatchers.IO) {
                uploadImageSync(bit, ".png", compress)
            }
            // An empty result means one of three things: a caught ClientException, a caught
            // ServiceException, or a status other than 200.
            if (!TextUtils.isEmpty(backUrl)) {
                backResult(backUrl)

            } else {
                error.invoke(Utils.getApp().getString(R.string.qd_upload_image_error1))
            }
            val time = System.currentTimeMillis() - startTime
            LogUtils.dTag("AliYunUpload", "上传图片所消耗的时间=" + time)
        }

    }


    /**
     * 同步上传 成功时返回拼接后的完整url 失败时返回空字符串
     */
    internal fun uploadImageSync(filePath: String, suffix: String): String {
        var backUrl = ""
        val fileName = "image/business/" + ImageCompressor.buildUniqueFileName(filePath) + suffix

        // 构造上传请求。
        val put = PutObjectRequest("image-bucket", fileName, filePath)
        try {
            // putObject blocks until the upload ends, so this method must run off the main thread.
            // The coroutine callers wrap it in withContext(Dispatchers.IO).
            val putResult: OSSResult = OssClientManager.instance.getClient().putObject(put)

            LogUtils.dTag("AliYunUpload", "putResult-----statusCode=" + putResult.statusCode)
            // Only status 200 counts as success. Any other status leaves backUrl empty.
            if (putResult.statusCode == 200) {
                backUrl =
                    "https://image-bucket.example/" + (put.objectKey)
            }
            LogUtils.dTag("AliYunUpload", "putResult-----backUrl=$backUrl")
            LogUtils.dTag("AliYunUpload", "ETag" + putResult + ".eTag")
            LogUtils.dTag("AliYunUpload", "RequestId" + putResult + ".requestId")
        } catch (e: ClientException) {
            // 本地异常如网络异常等。
            e.printStackTrace()
            LogUtils.dTag("AliYunUpload", "本地异常" + e.message)
        } catch (e: ServiceException) {
            // 服务异常。
            LogUtils.dTag("AliYunUpload", "RequestId" + e.requestId)
            LogUtils.dTag("AliYunUpload", "ErrorCode" + e + ".errorCode")
            LogUtils.dTag("AliYunUpload", "HostId" + e + ".hostId")
            LogUtils.dTag("AliYunUpload", "RawMessage$ e.rawMessage")
        }
        // Exceptions other than ClientException and ServiceException are not caught here and reach
        // the caller's coroutine.
        return backUrl
    }

    /**
     * 阿里云异步上传 上传后回调返回完整url
     * backResult 上传成功回调
     * error 上传失败回调
     */
    private fun uploadImp(
        filePath: String,
        suffix: String,
        backResult: (uri: String) -> Unit,
        error: (msg: String) -> Unit
    ) {
        val fileName = "image/business/" + ImageCompressor.buildUniqueFileName(filePath) + suffix
        val put = PutObjectRequest("image-bucket", fileName, filePath)
        try {
            put.progressCallback =
                OSSProgressCallback { request, currentSize, totalSize ->

                }
            // The prefix and key travel with the request as callback parameters, so onSuccess can
            // rebuild the URL from the request it receives instead of capturing local values.
            val callbackParam: MutableMap<String?, String?> =
                HashMap()
            callbackParam["requestId"] = ""
            callbackParam["taldaBexUrlPrefix"] =
                "https://image-bucket.example/" //获取阿里云ossUrl前缀
            callbackParam["fileName"] = fileName
            put.callbackParam = callbackParam

            OssClientManager.instance.getClient().asyncPutObject(
                put,
                object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                        // The result's status is not checked here: any call to onSuccess builds
                        // the URL from the prefix and key set above.
                        val backUrl: String =
                            (request?.callbackParam
                                ?.get("taldaBexUrlPrefix")
                                    + (request?.callbackParam
                                ?.get("fileName")))
                        LogUtils.dTag("AliYunUpload", "backUrl=$backUrl")
                        //主线程
                        GlobalScope.launch(Dispatchers.Main) {
                            if (!TextUtils.isEmpty(backUrl)) {
                                backResult(backUrl.toString())
                            } else {
                                error.invoke(Utils.getApp().getString(R.string.qd_upload_image_error1))
                            }
                        }
                    }

                    override fun onFailure(
                        request: PutObjectRequest?, clientException: ClientException?,
                        serviceException: ServiceException?
                    ) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // Only the client exception's message is forwarded. When that
                            // exception is null, for example when only a serviceException is
                            // supplied, error receives an empty string.
                            error.invoke(clientException?.message ?: "")
                        }
                    }
                })


            // Logged as soon as the request is handed to asyncPutObject, before the upload
            // finishes.
            LogUtils.dTag("AliYunUpload", "UploadSuccess")
        } catch (e: ClientException) {
            // 本地异常如网络异常等。
            e.printStackTrace()
            // Errors caught here come from setting up or issuing the request, not from the upload
            // itself. They call error on the calling thread, not the main dispatcher, and fall
            // back to a resource string when the message is null.
            val errorMsg =
                e.message ?: Utils.getApp().getString(R.string.qd_upload_image_error2)
            error.invoke(errorMsg)

            LogUtils.dTag("AliYunUpload", "本地异常" + e.message)
        } catch (e: ServiceException) {
            // 服务异常。
            val errorMsg =
                e.message ?: Utils.getApp().getString(R.string.qd_upload_image_error3)
            error.invoke(errorMsg)

            LogUtils.dTag("AliYunUpload", "RequestId" + e.requestId)
            LogUtils.dTag("AliYunUpload", "ErrorCode" + e + ".errorCode")
            LogUtils.dTag("AliYunUpload", "HostId" + e + ".hostId")
            LogUtils.dTag("AliYunUpload", "RawMessage$ e.rawMessage")
        }
    }







    /**
     * Encodes the bitmap as JPEG and, only when compress is true, re-encodes at lower quality
     * until the size in KB is at most maxSize or the quality runs out.
     */
    private fun compressBitmapToByte(bit: Bitmap, maxSize: Long, compress: Boolean): ByteArray {
        val baos = ByteArrayOutputStream()
        // options is the JPEG quality, from 0 to 100, passed to Bitmap.compress.
        var options = 100
        // With compress false, this single encoding at quality 100 is the result, whatever its
        // size.
        bit.compress(Bitmap.CompressFormat.JPEG, options, baos)

        // 检查是否需要压缩
        while (compress && options >= 0 && baos.toByteArray().size / 1024 > maxSize) {
            baos.reset() // 重置输出流
            // 重新压缩
            bit.compress(Bitmap.CompressFormat.JPEG, options, baos)
            // Each pass lowers the quality by 10. After the pass at 0, options becomes -10 and the
            // loop stops, so the result may still be larger than maxSize.
            options -= 10 // 每次减少10%的质量
        }
        return baos.toByteArray()
    }

    /**
     * Bitmap  -> 阿里云的上传格式
     * 同步上传 成功时返回拼接后的完整url 失败时返回空字符串
     */
    internal fun uploadImageSync(
        bit: Bitmap,
        suffix: String,
        compress: Boolean = false
    ): String {
        var backUrl = ""
        // The key comes from ImageCompressor.generateTimestampPath() rather than from a source
        // path, because there is no file.
        val fileName = "image/business/" + ImageCompressor.generateTimestampPath() + suffix
        // maxSize is in KB because the loop divides the byte count by 1024, so 1024 * 10 allows
        // 10240 KB. A 10,486,784-byte image gives 10241 and is re-encoded, while 10,486,783 bytes
        // give 10240 and are kept.
        val byte = compressBitmapToByte(bit, 1024 * 10, compress)
        // 构造上传请求。
        val put = PutObjectRequest("image-bucket", fileName, byte)
        try {
            // This call blocks like the path overload, so the caller runs it on Dispatchers.IO. It
            // sends the byte array instead of a file path.
            val putResult: PutObjectResult = OssClientManager.instance.getClient().putObject(put)
            LogUtils.dTag("AliYunUpload", "putResult-----statusCode=" + putResult.statusCode)
            if (putResult.statusCode == 200) {
                backUrl =
                    "https://image-bucket.example/" + (put.objectKey)
            }
            LogUtils.dTag("AliYunUpload", "putResult-----backUrl=$backUrl")
            putResult.eTag
            putResult.requestId
        } catch (e: ClientException) {
            // 本地异常如网络异常等。
            e.printStackTrace()
            LogUtils.dTag("AliYunUpload", "本地异常" + e.message)
        } catch (e: ServiceException) {
            // 服务异常。
            LogUtils.dTag("AliYunUpload", "RequestId" + e.requestId)
            LogUtils.dTag("AliYunUpload", "ErrorCode" + e + ".errorCode")
            LogUtils.dTag("AliYunUpload", "HostId" + e + ".hostId")
            LogUtils.dTag("AliYunUpload", "RawMessage$ e.rawMessage")
        }
        return backUrl
    }
}
