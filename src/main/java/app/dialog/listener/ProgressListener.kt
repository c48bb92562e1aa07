/*
 * A callback contract for views that report a numeric progress, optionally with text to display
 * alongside it.
 */
package app.dialog.listener

interface ProgressListener {

    fun setProgress(progress: Int)

    fun setProgressText(progress: Int, progressText: String)
}
