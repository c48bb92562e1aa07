package app.update.model

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Base for where a downloaded update is written; subclasses override only the members they supply,
 * the rest default to null.
 */
abstract class UpdateSource {
    abstract val context: Context

    /**
     * File should contain the file to write to
     */
    open val file: File? = null

    /**
     * file name to write to
     */
    open val fileName: String? = null

    /**
     * Create a file uri to write to
     */
    open fun createUri(contentType: String): Uri? = null
}
