/*
 * Supplies an UpdateSource whose context is the wrapped Context; other members keep their
 * defaults.
 */
package app.update.model

import android.content.Context

internal class ContextUpdateSource(val cxt: Context) : UpdateSource() {
    override val context: Context
        get() = cxt
}
