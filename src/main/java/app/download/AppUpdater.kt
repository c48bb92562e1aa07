/*
 * Downloads an update APK and opens it for installation, either by collecting DownloadState values
 * from ApkDownloader in a suspend function or through FileDownloader listener callbacks. Both
 * paths keep a local ProgressDialog, push percentages into it, and dismiss and null it on
 * completion or error, installing only on completion. compareVersions and percent are standalone
 * helpers; percent feeds the callback path's progress, and APK_FILE_NAME names the file in both
 * paths.
 */
package app.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.update.dialog.ProgressDialog
import app.update.model.DownloadState
import app.update.model.UpdateSource
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import java.io.File
import java.math.BigDecimal
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collect

internal object AppUpdater {

    const val LOG_TAG = "Download"

    /**
     * Compares dot-separated numeric parts from left to right and stops at the first difference,
     * e.g. "1.10" vs "1.9" gives 10 - 9 > 0, so 1. Each part must parse as an Int, or toInt throws
     * NumberFormatException.
     */
    fun compareVersions(version1: String, version2: String): Int {
        // Only identical strings return here; "1.0" and "1" still reach the loop and come out 0
        // there.
        if (version1 == version2) {
            return 0
        }
        val split1 = version1.split(".")
        val split2 = version2.split(".")
        val maxLength = Math.max(split1.size, split2.size)
        var diff = 0
        // A missing trailing part counts as 0, so "1.2.1" is newer than "1.2".
        for (i in 0 until maxLength) {
            diff = (split1.getOrNull(i)?.toInt() ?: 0) - (split2.getOrNull(i)?.toInt() ?: 0)
            if (diff > 0) {
                return 1
            } else if (diff < 0) {
                return -1
            }
        }
        return 0
    }

    /**
     * Divides with BigDecimal, rounding HALF_UP to scale decimals, then scales to a whole percent:
     * 2 of 3 at scale 2 is 0.67, giving 67. A total of 0 makes divide throw ArithmeticException.
     */
    fun percent(current: Int, total: Int, scale: Int): Int {
        return (BigDecimal(current.toDouble().toString()).divide(
            BigDecimal(total.toDouble().toString()),
            scale, BigDecimal.ROUND_HALF_UP
        ).toDouble() * 100).roundToInt()
    }

    const val APK_FILE_NAME = "owner.apk"

    // 协程方式下载
    suspend fun Context.downloadApk(url: String) {
        // Stays null until Idle arrives, so Progress or Completed states seen before Idle leave no
        // dialog to update.
        var progressDialog: ProgressDialog? = null
        // Supplies ApkDownloader with the context, a cache-dir file and a way to create the target
        // Uri for the APK.
        val updateSource = object : UpdateSource() {
            override val context: Context
                get() = this@downloadApk

            override val file: File
                get() = File(context.cacheDir, "$APK_FILE_NAME")

            override val fileName: String
                get() = "$APK_FILE_NAME"

            override fun createUri(contentType: String): Uri? {
                // From Android 10, inserts a MediaStore Downloads row named owner.apk with the
                // given MIME type; insert returns null if the row cannot be created. Older
                // versions get a file Uri in the app's external Downloads directory.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val values = ContentValues()
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, APK_FILE_NAME)
                    values.put(MediaStore.MediaColumns.MIME_TYPE, contentType)
                    values.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                } else {
                    val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                    Uri.fromFile(File(downloadDir?.absolutePath + File.separator + APK_FILE_NAME))
                }
            }

        }
        // collect suspends the caller until the flow completes, handling each state in order.
        ApkDownloader.downloadApk(url, updateSource).collect {
            when (it) {
                is DownloadState.Error -> {
                    LogUtils.dTag(LOG_TAG, "下载失败", it.toString())
                    ToastUtils.showShort("下载失败")
                    progressDialog?.dismiss()
                    progressDialog = null
                }
                DownloadState.Idle -> {
                    LogUtils.dTag(LOG_TAG, "下载开始")
                    progressDialog = ProgressDialog(this)
                    progressDialog?.show()
                }
                is DownloadState.Completed -> {
                    LogUtils.dTag(LOG_TAG, "下载成功", it.uri)
                    progressDialog?.setProgress(100)
                    progressDialog?.dismiss()
                    progressDialog = null
                    // Installs from the Uri carried by the Completed state, not from the cache
                    // file.
                    AppUtils.installApp(it.uri)
                }
                is DownloadState.Progress -> {
                    LogUtils.dTag(LOG_TAG, it.currentLength, it.length, it.process)
                    progressDialog?.setProgress(it.process)
                }
            }
        }
    }

    // 接口回调方式下载
    fun downloadWithDialog(context: Context, url: String) {
        // Shown before the download is created, so the dialog appears even while FileDownloader
        // sets up.
        var progressDialog: ProgressDialog? = ProgressDialog(context)
        progressDialog?.show()
        // Removes any earlier APK at the same path so the new download starts from an empty file.
        FileUtils.delete(getApkPath(context))
        // setup must run before getImpl creates the task.
        FileDownloader.setup(context)
        val it = FileDownloader.getImpl().create(url).setPath(getApkPath(context)).setCallbackProgressTimes(300).setMinIntervalUpdateSpeed(400)
        it.setListener(object : FileDownloadListener() {
            override fun warn(task: BaseDownloadTask?) {
            }

            override fun completed(task: BaseDownloadTask?) {
                LogUtils.dTag(LOG_TAG, "下载成功")
                ToastUtils.showShort("下载成功")
                progressDialog?.setProgress(100)
                progressDialog?.dismiss()
                progressDialog = null
                AppUtils.installApp(task?.path)
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
                LogUtils.dTag(LOG_TAG, "下载失败", e.toString())
                ToastUtils.showShort("下载失败")
                progressDialog?.dismiss()
                progressDialog = null
            }

            override fun pending(task: BaseDownloadTask?, current: Int, total: Int) {
                LogUtils.dTag(LOG_TAG, "下载开始")
            }

            override fun progress(task: BaseDownloadTask?, current: Int, total: Int) {
                LogUtils.dTag(LOG_TAG, current, total)
                // Scale 2 keeps two decimals before multiplying by 100, so progress arrives as a
                // whole percent.
                progressDialog?.setProgress(percent(current, total, 2))
            }

            override fun paused(task: BaseDownloadTask?, current: Int, total: Int) {

            }
        })
        // Returns at once; the listener methods above run later as the download advances.
        it.start()

    }

    /**
     * Builds the same path used for deleting, downloading and installing in downloadWithDialog.
     */
    fun getApkPath(context: Context): String {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + File.separator + APK_FILE_NAME
    }
}
