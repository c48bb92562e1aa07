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
import f.d.a.c.c0
import f.d.a.c.d_2
import f.d.a.c.k0
import f.n.a.a_2
import f.n.a.l_2
import f.n.a.v
import java.io.File
import java.math.BigDecimal
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.collect

internal object AppUpdater {

    const val LOG_TAG = "Download"

    fun compareVersions(version1: String, version2: String): Int {
        if (version1 == version2) {
            return 0
        }
        val split1 = version1.split(".")
        val split2 = version2.split(".")
        val minLength = Math.min(split1.size, split2.size)
        var diff = 0
        for (i in 0 until minLength) {
            diff = split1[i].toInt() - split2[i].toInt()
            if (diff > 0) {
                return 1
            } else if (diff < 0) {
                return -1
            }
        }
        return 0
    }

    fun percent(p1: Int, p2: Int, scale: Int): Int {
        return (BigDecimal(p1.toDouble().toString()).divide(
            BigDecimal(p2.toDouble().toString()),
            scale, BigDecimal.ROUND_HALF_UP
        ).toDouble() * 100).roundToInt()
    }

    const val APK_FILE_NAME = "owner.apk"

    // 协程方式下载
    suspend fun Context.downloadApk(url: String) {
        var progressDialog: ProgressDialog? = null
        val updateSource = object : UpdateSource() {
            override val context: Context
                get() = this@downloadApk

            override val file: File
                get() = File(context.cacheDir, "$APK_FILE_NAME")

            override val fileName: String
                get() = "$APK_FILE_NAME"

            override fun createUri(contentType: String): Uri? {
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
        ApkDownloader.downloadApk(url, updateSource).collect {
            when (it) {
                is DownloadState.Error -> {
                    k0.m(LOG_TAG, "下载失败", it.toString())
                    ToastUtils.W("下载失败")
                    progressDialog?.dismiss()
                    progressDialog = null
                }
                DownloadState.Idle -> {
                    k0.m(LOG_TAG, "下载开始")
                    progressDialog = ProgressDialog(this)
                    progressDialog?.show()
                }
                is DownloadState.Completed -> {
                    k0.m(LOG_TAG, "下载成功", it.uri)
                    progressDialog?.progress = 100
                }
                is DownloadState.Progress -> {
                    k0.m(LOG_TAG, it.currentLength, it.length, it.process)
                    progressDialog?.progress = it.process
                }
            }
        }
    }

    // 接口回调方式下载
    fun downloadWithDialog(context: Context, url: String) {
        var progressDialog: ProgressDialog? = ProgressDialog(context)
        progressDialog?.show()
        c0.p(getApkPath(context))
        v.I(context)
        val it = v.i().f(url).S(getApkPath(context)).K(300).i(400)
        it.N(object : l_2() {
            override fun k(task: a_2?) {
            }

            override fun b(task: a_2?) {
                k0.m(LOG_TAG, "下载成功")
                ToastUtils.W("下载成功")
                progressDialog?.progress = 100
                progressDialog?.dismiss()
                progressDialog = null
                d_2.I(task?.path)
            }

            override fun d(task: a_2?, e: Throwable?) {
                k0.m(LOG_TAG, "下载失败", e.toString())
                ToastUtils.W("下载失败")
                progressDialog?.dismiss()
                progressDialog = null
            }

            override fun g(task: a_2?, current: Int, total: Int) {
                k0.m(LOG_TAG, "下载开始")
            }

            override fun h(task: a_2?, current: Int, total: Int) {
                k0.m(LOG_TAG, current, total)
                progressDialog?.progress = percent(current, total, 2)
            }

            override fun f(task: a_2?, current: Int, total: Int) {

            }
        })
        it.start()

    }

    fun getApkPath(context: Context): String {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath + File.separator + APK_FILE_NAME
    }
}
