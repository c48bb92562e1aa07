/*
 * Assembles a QDUIDialog from the caller's texts, colour resources and listeners, shows it
 * straight away and hands it back so the caller can keep or dismiss it.
 */
package app.base.ui.dialog.factory

import android.content.Context
import com.taldabex.qdui.dialog.dialog.QDUIDialog

/**
 * Builds and shows the app's confirm dialogs (QDUIDialog) with their colours given as colour resources.
 */
object DialogFactory {

    /**
     * Both listeners may be null and are passed to the dialog as given; each colour argument goes
     * unchanged to its matching setter.
     */
    fun showDialog(
        context: Context,
        backgroundColorRes: Int,
        title: String,
        content: String,
        cancelText: String,
        confirmText: String,
        titleColorRes: Int,
        contentColorRes: Int,
        cancelColorRes: Int,
        confirmColorRes: Int,
        confirmListener: QDUIDialog.OnConfirmListener?,
        cancelListener: QDUIDialog.OnCancelListener?
    ): QDUIDialog {
        val dialog = QDUIDialog(context)
            .setTitle(title)
            .setMessage(content)
            .setCancelButton(cancelText, cancelListener)
            .setConfirmButton(confirmText, confirmListener)
            .setCancelTextColor(cancelColorRes)
            .setConfirmTextColor(confirmColorRes)
            .setTitleColor(titleColorRes)
            .setMessageColor(contentColorRes)
            .setBackgroundColorRes(backgroundColorRes)
        // The dialog is already showing when it is returned.
        dialog.show()
        return dialog
    }
}
