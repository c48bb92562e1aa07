/*
 * Callbacks for a download's start, progress, saved path and error message.
 */
package app.update.model

interface DownloadListener {
    fun onSuccess(path: String)

    fun onError(errorInfo: String)
    fun onProgress(progress: Int)
    fun onStart()
}
