/*
 * Shrinks bitmaps by re-encoding them as JPEG at falling quality until they fit a size limit, and
 * builds date-based relative paths for files. The path helpers format the current time as
 * yyyyMMdd_HHmmssSSS, split it into year-month and day folders, and fall back to a millisecond
 * timestamp when anything throws.
 */
package app.config.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.TimeUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

object ImageCompressor {
    fun compressToBytes(bitmap: Bitmap, maxSizeKB: Long, compress: Boolean): ByteArray {
        // The lock on this object lets only one compressToBytes call run at a time.
        synchronized(this) {
            val baos = ByteArrayOutputStream()
            var quality = 100
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            // Size is measured in whole KB by integer division, so 1535 bytes counts as 1. Quality
            // goes 100, 90, … 0; the loop stops after the encode at 0 even if the output is still
            // too large, and that output is returned. When compress is false, the first encode at
            // 100 is returned.
            while (compress && quality >= 0 && baos.toByteArray().size / 1024 > maxSizeKB) {
                baos.reset()
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                quality -= 10
            }
            return baos.toByteArray()
        }

    }

    fun compressBitmap(bitmap: Bitmap, maxSizeKB: Long): Bitmap? {
        val baos = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        while (quality >= 0 && baos.toByteArray().size / 1024 > maxSizeKB) {
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
            quality -= 10
        }
        val inputStream = ByteArrayInputStream(baos.toByteArray())
        // The result is decoded from the final JPEG bytes, so it carries the quality loss;
        // decodeStream returns null if the bytes cannot be decoded.
        return BitmapFactory.decodeStream(inputStream, null, null)
    }

    fun generateTimestampPath(): String? {
        try {
            System.currentTimeMillis()
            val fmtDate = TimeUtils.getSafeDateFormat("yyyyMMdd_HHmmssSSS")
            val date = TimeUtils.getNowString(fmtDate)
            val yearMonth = date.substring(0, 6)
            val day = date.substring(6, 8)
            // This gives yyyyMM/dd/<full stamp><random 0–99999>, with no file extension.
            return yearMonth + "/" + day + "/" + date + (Math.random() * 100000).toInt()
        } catch (e: Exception) {
            return (System.currentTimeMillis()).toString()
        }

    }

    //获取Path
    fun buildPathFromFileName(fileName: String): String? {
        try {
            System.currentTimeMillis()
            val fmtDate = TimeUtils.getSafeDateFormat("yyyyMMdd_HHmmssSSS")
            val date: String = TimeUtils.getNowString(fmtDate)
            val yearMonth: String = date.substring(0, 6)
            val day: String = date.substring(6, 8)
            // This takes the text between the first "/" and the first "."; "img/photo.jpg" gives
            // "photo". With no "/", it starts at index 0. With no ".", or a "." before the "/",
            // substring throws and the catch returns the timestamp.
            return yearMonth + "/" + day + "/" + fileName.substring(fileName.indexOf("/") + 1, fileName.indexOf("."))
        } catch (e: Exception) {
            return (System.currentTimeMillis()).toString()
        }

    }

    fun buildUniqueFileName(fileName: String): String? {
        try {
            val fmtDate = TimeUtils.getSafeDateFormat("yyyyMMdd_HHmmssSSS")
            val date: String = TimeUtils.getNowString(fmtDate)
            val yearMonth: String = date.substring(0, 6)
            val day: String = date.substring(6, 8)
            // This appends only the one character just before the last dot, so "photo.jpg" adds
            // "o". With no dot, or a dot at index 0, the start index is negative and substring
            // throws.
            val uniqueName = yearMonth + "/" + day + "/" + date + (Math.random() * 100000).toInt() + fileName.substring(
                fileName.lastIndexOf(".") - 1,
                fileName.lastIndexOf(".")
            )
            return uniqueName
        } catch (e: Exception) {
            // The fallback has no folders: a millisecond time followed by a random 0–99999.
            val random = (Math.random() * 100000).toInt()
            return "" + System.currentTimeMillis() + random
        }

    }
}
