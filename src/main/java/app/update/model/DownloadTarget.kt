/*
 * Where downloaded bytes go: an output stream, with an optional File or Uri.
 */
package app.update.model

import android.net.Uri
import java.io.File
import java.io.OutputStream

internal class DownloadTarget(
    val ops: OutputStream?,
    val file: File? = null,
    val uri: Uri? = null
)
