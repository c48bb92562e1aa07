/*
 * The closed set of download states: idle, byte progress with a percentage, finished with a Uri,
 * or failed.
 */
package app.update.model

import android.net.Uri

sealed class DownloadState {
    object Idle : DownloadState()
    class Progress(val currentLength: Long, val length: Long, val process: Int) : DownloadState()
    class Completed(val uri: Uri) : DownloadState()
    class Error(val t: Throwable) : DownloadState()
}
