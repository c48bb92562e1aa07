/*
 * Builds WeChat share requests for images, plain text, webpages and mini programs, and sends each
 * through an IWXAPI, by default one from WeChatApi.createApi. Every public method fills a
 * WXMediaMessage from ShareData or a string, then wraps it in a SendMessageToWX.Req with a
 * transaction id from buildTransactionId and the caller's scene, and calls sendReq. All except
 * shareText attach a PNG thumbnail made by compressToPng. shareWeb has one asynchronous path: with
 * a thumbnail URL it loads the image on the IO dispatcher inside the context's lifecycle scope
 * before sending. The object keeps no state between calls apart from the log tag.
 */
package app.share.model

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.common2.icon
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 微信分享
 *
 */
object WxShareUtils {
    /**
     * Tag passed to LogUtils for every log line in this object.
     */
    const val TAG = "QdWxShareUtils"
    /**
     * 格式化缩略图,压缩出byte数组
     *
     * @param bmp          需要压缩的图片
     * @param needRecycle  是否需要回收原图
     * @return 返回压缩后的byte数组
     */
    private fun compressToPng(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        // Encodes the whole bitmap as PNG into memory and returns the bytes. Nothing is scaled
        // here, so the size of thumbData follows the size of the bitmap passed in. PNG is
        // lossless, so the quality value 100 does not change the output.
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        // The bytes are copied out before close, so a failure in close is only printed and the
        // result is still returned.
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * 生成唯一的事务标识符
     *
     * @param type 类型
     * @return 返回唯一事务标识符
     */
    private fun buildTransactionId(type: String): String {
        // Joins the type prefix and the current time in milliseconds, so "img" at 1234 ms gives
        // "img1234". Requests of different kinds are told apart by the prefix.
        return type + System.currentTimeMillis()
    }

    /**
     * 填充消息标题和描述
     *
     * @param msg 消息对象
     */
    private fun fillTitleAndDescription(msg: WXMediaMessage, shareData: ShareData) {
        // A blank field is replaced by a single space, so the title and description are never
        // empty strings.
        if (shareData.title.isNotEmpty()) {
            msg.title = shareData.title
        } else {
            msg.title = " "
        }
        if (shareData.content.isNotEmpty()) {
            msg.description = shareData.content
        } else {
            msg.description = " "
        }
    }

    /**
     * Picks the image source in a fixed order: imgPath, then base64Img, then imgRes. The first one
     * that is non-empty or non-zero wins. If all three are unset, the request is still sent, with
     * no media object and no thumbnail. Each branch scales its bitmap to exactly 150x150 with
     * filtering, ignoring aspect ratio.
     */
    fun shareImage(context: Context, shareData: ShareData, scene: Int, api: IWXAPI = WeChatApi.createApi(context)) {
        val msg = WXMediaMessage()
        if (shareData.imgPath.isNotEmpty()) {
            // If the installed WeChat reports an API level at or above the checked threshold on
            // Android 7.0 (API 24) or later, the file goes to WeChat as a content URI. Otherwise
            // WeChat gets the raw file path.
            msg.mediaObject = WXImageObject().also { imgObj ->
                //通过 FileProvider 将文件共享给微信
                if (api.wxAppSupportAPI >= 0x27000D00 &&
                    Build.VERSION.SDK_INT >= 24
                ) {
                    // The authority is the package name plus ".wechatShare". It must match a
                    // FileProvider declared in the manifest whose paths cover imgPath, or
                    // getUriForFile throws.
                    val contentUri = FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.wechatShare",
                        File(shareData.imgPath),
                    )
                    LogUtils.dTag(TAG, "contentUri=${contentUri}")
                    // Grants the WeChat package read access to this URI so that it can open the
                    // shared file.
                    context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    imgObj.imagePath = contentUri.toString()
                } else {
                    LogUtils.dTag(TAG, "imagePath=${shareData.imgPath}")
                    imgObj.imagePath = shareData.imgPath
                }
            }
            // The full image is decoded only to build a 150x150 thumbnail. It is recycled after
            // scaling unless scaling returned the same bitmap, so it must not be used afterwards.
            val bmp2 = BitmapFactory.decodeFile(shareData.imgPath)
            msg.thumbData = Bitmap.createScaledBitmap(bmp2, 150, 150, true).run {
                if (this !== bmp2) bmp2.recycle()
                compressToPng(this, true)
            }
        } else if (shareData.base64Img.isNotEmpty()) {
            // In the base64 branch the image object carries the decoded bytes, and the
            // thumbnail is scaled from the same data.
            // Only a leading PNG data-URI header is stripped. Base64 with any other header reaches
            // the decoder unchanged.
            val bytes = shareData.base64Img.replace("data:image/png;base64,", "").run {
                Base64.decode(this, Base64.DEFAULT)
            }
            msg.mediaObject = WXImageObject(bytes)
            // The thumbnail is decoded from the same bytes that are sent as the image.
            val bmp = bytes.run {
                ConvertUtils.bytes2Bitmap(this)
            }
            msg.thumbData = Bitmap.createScaledBitmap(bmp, 150, 150, true).run {
                if (this !== bmp) bmp.recycle()
                compressToPng(this, true)
            }
        } else if (shareData.imgRes != 0) {
            // In this branch the media object is built from the decoded bitmap rather than from a
            // path or bytes.
            val bmp2 = BitmapFactory.decodeResource(context.resources, shareData.imgRes)
            msg.mediaObject = WXImageObject(bmp2)
            msg.thumbData = bmp2.run {
                Bitmap.createScaledBitmap(this, 150, 150, true).run {
                    if (this !== bmp2) bmp2.recycle()
                    compressToPng(this, true)
                }
            }
        }
        val req = SendMessageToWX.Req()
        req.transaction = buildTransactionId("img")
        req.message = msg
        req.scene = scene
        api.sendReq(req)
    }

    /**
     * An empty text goes into the text object as a single space, while description receives the
     * text as given, even when it is empty.
     */
    fun shareText(context: Context, text: String, scene: Int, api: IWXAPI = WeChatApi.createApi(context)) {
        val textObject = WXTextObject().apply {
            if (text.isNotEmpty()) {
                this.text = text
            } else {
                this.text = " "
            }
        }
        val msg = WXMediaMessage()
        msg.mediaObject = textObject
        msg.description = text
        val req = SendMessageToWX.Req()
        req.transaction = buildTransactionId("text")
        req.message = msg
        req.scene = scene
        api.sendReq(req)
    }

    /**
     * A non-empty thumbUrl selects the asynchronous path that downloads the thumbnail. Otherwise
     * the webpage is sent at once with a local thumbnail.
     */
    fun shareWeb(context: Context, shareData: ShareData, scene: Int, api: IWXAPI = WeChatApi.createApi(context)) {
        if (shareData.thumbUrl.isNotEmpty()) {
            shareWebWithThumbUrl(context, shareData, scene, api)
        } else {
            shareWebpage(context, shareData, scene, api)
        }
    }

    private fun shareWebpage(context: Context, shareData: ShareData, scene: Int, api: IWXAPI) {
        val web = WXWebpageObject()
        // With an empty linkUrl the webpage object keeps its default URL.
        if (shareData.linkUrl.isNotEmpty()) {
            web.webpageUrl = shareData.linkUrl
        }
        val msg = WXMediaMessage(web)
        fillTitleAndDescription(msg, shareData)
        // A non-zero thumbId decodes that drawable resource at full size for the thumbnail.
        // Otherwise the bitmap from AppUtils.getAppIcon for context.icon is used.
        if (shareData.thumbId != 0) {
            //利用贴图
            val bmp = BitmapFactory.decodeResource(context.resources, shareData.thumbId)
            msg.thumbData = compressToPng(bmp, true)
        } else {
            //利用图标
            val bitmap = ImageUtils.drawable2Bitmap(AppUtils.getAppIcon(context.icon))
            msg.thumbData = compressToPng(bitmap, true)
        }
        val req: SendMessageToWX.Req = SendMessageToWX.Req().apply {
            transaction = buildTransactionId("webpage")
            this.message = msg
            this.scene = scene
        }
        api.sendReq(req)
    }

    /**
     * The coroutine starts only when the context is a LifecycleOwner; for any other context
     * nothing is sent. The coroutine is tied to that lifecycle, so it is cancelled if the owner is
     * destroyed before the download finishes.
     */
    private fun shareWebWithThumbUrl(context: Context, shareData: ShareData, scene: Int, api: IWXAPI) {
        (context as? LifecycleOwner)?.lifecycleScope?.launch {
            // Glide's get() blocks until the 150x150 bitmap is loaded, so the load runs on the IO
            // dispatcher. Any exception is logged and turns into null.
            val thumbData = withContext(Dispatchers.IO) {
                try {
                    Glide.with(context)
                        .asBitmap()
                        .load(shareData.thumbUrl)
                        .submit(150, 150)
                        .get()
                        ?.run {
                            compressToPng(this, true)
                        }
                } catch (e: Exception) {
                    LogUtils.eTag(TAG, e)
                    null
                }
            }
            // After withContext returns, the rest runs on the lifecycle scope's main dispatcher,
            // where the request is built and sent.
            val web = WXWebpageObject()
            if (shareData.linkUrl.isNotEmpty()) web.webpageUrl = shareData.linkUrl
            val msg = WXMediaMessage(web)
            fillTitleAndDescription(msg, shareData)
            // A null thumbnail from a failed load falls back to the app icon, so the message
            // always carries thumbData.
            if (null != thumbData) {
                msg.thumbData = thumbData
            } else {
                val bitmap = ImageUtils.drawable2Bitmap(AppUtils.getAppIcon(context.icon))
                msg.thumbData = compressToPng(bitmap, true)
            }
            val req: SendMessageToWX.Req = SendMessageToWX.Req().apply {
                transaction = buildTransactionId("webpage")
                this.message = msg
                this.scene = scene
            }
            api.sendReq(req)
        }
    }


    /**
     * Unlike the image and webpage shares, this one always uses the app icon as the thumbnail.
     */
    fun shareMiniProgram(context: Context, shareData: ShareData, scene: Int, api: IWXAPI = WeChatApi.createApi(context)) {
        val miniProgramObject = WXMiniProgramObject().apply {
            this.webpageUrl = shareData.miniWebPageUrl
            // Only the exact strings "1" and "2" select types 1 and 2. Any other value, including
            // an empty string, maps to 0.
            this.miniprogramType = when (shareData.miniType) {
                "1" -> 1 //测试版
                "2" -> 2 //体验版
                else -> 0 //正式版
            }
            this.userName = shareData.miniUserName  // 小程序原始id
            this.path = shareData.miniPath            //小程序页面路径
        }
        val msg = WXMediaMessage(miniProgramObject)
        fillTitleAndDescription(msg, shareData)
        val bitmap = ImageUtils.drawable2Bitmap(AppUtils.getAppIcon(context.icon))
        msg.thumbData = compressToPng(bitmap, true)
        val req: SendMessageToWX.Req = SendMessageToWX.Req().apply {
            transaction = buildTransactionId("miniProgram")
            this.message = msg
            this.scene = scene
        }
        api.sendReq(req)
    }

}
