/*
 * Downloads a URL through the Retrofit UpdateApi and streams the body into a destination chosen
 * from an UpdateSource, reporting DownloadState values as a Flow. downloadApk emits Error and
 * stops if the body or output stream is missing. Otherwise it emits Idle, then one Progress per
 * buffer read, then Completed with a Uri. openOutput picks the destination, and the whole flow
 * runs on one dedicated thread.
 */
package app.download

import android.net.Uri
import android.webkit.MimeTypeMap
import app.net.client.RetrofitProvider
import app.update.model.DownloadState
import app.update.model.DownloadTarget
import app.update.model.UpdateApi
import app.update.model.UpdateSource
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.newSingleThreadContext

object ApkDownloader {

    /**
     * Dedicated single thread that flowOn uses for the request and all stream I/O, so the
     * collector's thread does not block.
     */
    val scope = newSingleThreadContext("counterContext")

    fun downloadApk(
        url: String,
        build: UpdateSource
    ): Flow<DownloadState> = flow {
        val retrofit = RetrofitProvider.retrofit
        val updateApi = retrofit.create(UpdateApi::class.java)
        // 发送下载请求
        val response = updateApi.downloadFile(url)

        val body = response.body()
        if (body == null) {
            emit(
                DownloadState.Error(Exception("download error"))
            )
            return@flow
        }

        emit(DownloadState.Idle)
        // 加载前
        val length = body.contentLength()
        val contentType = body.contentType().toString()
        val inputStream = body.byteStream()
        // 创建target
        val target = try {
            // A failure to open the destination becomes an Error emission instead of an exception
            // thrown to the collector.
            build.openOutput(contentType)
        } catch (e: Exception) {
            emit(
                DownloadState.Error(e)
            )
            DownloadTarget(null)
            return@flow
        }
        val outputStream = target.ops
        if (outputStream == null) {
            emit(
                DownloadState.Error(Exception("download error"))
            )
            return@flow
        }

        val bytes = ByteArray(DEFAULT_BUFFER_SIZE)
        val bis = BufferedInputStream(inputStream, DEFAULT_BUFFER_SIZE)
        var count: Int
        var process = 0
        // read returns -1 at end of stream; also stores the chunk size in count for the write
        // below.
        while (bis.read(bytes, 0, DEFAULT_BUFFER_SIZE).also { count = it } != -1) {
            outputStream.write(bytes, 0, count)
            process += count
            // Multiplying by 100L before dividing keeps the percentage from truncating to 0, e.g.
            // 512 of 2048 bytes gives 51200 / 2048 = 25.
            emit(
                DownloadState.Progress(
                    currentLength = process.toLong(),
                    length = length,
                    process = (process * 100L / length).toInt()
                )
            )
        }
        bis.close()
        outputStream.close()
        inputStream.close()

        // A content Uri is reported as is; a file destination is turned into a file Uri.
        if (target.uri != null) {
            emit(DownloadState.Completed(target.uri))
        } else {
            emit(
                DownloadState.Completed(Uri.fromFile(target.file))
            )
        }
    }.flowOn(scope)

    private fun UpdateSource.openOutput(contentType: String): DownloadTarget {
        val source = this


        val context = source.context
        val uri = source.createUri(contentType)
        // Destination priority is an explicit file, then a Uri from createUri, then a file in the
        // app's filesDir.
        return if (source.file != null) {
            val file = source.file!!
            DownloadTarget(FileOutputStream(file), file)
        } else if (uri != null) {
            DownloadTarget(context.contentResolver.openOutputStream(uri), uri = uri)
        } else {
            // A blank or null name falls back to the current millis plus the extension MimeTypeMap
            // gives for the response's content type.
            val filName = source.fileName.let {
                if (it.isNullOrBlank()) System.currentTimeMillis().toString() + '.' + MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(contentType) else it
            }
            val tempFile = File(context.filesDir.toString(), filName)
            DownloadTarget(FileOutputStream(tempFile), tempFile)
        }
    }
}
