/*
 * A dialog that shows an available version and its description. It exposes the download and
 * do-not-remind buttons so callers attach their own click actions. Leaving through the close icon
 * or through a cancel both call ResourceQueue.notifyResourceShow. hideOptionalViews turns the same
 * dialog into one the user cannot dismiss.
 */
package app.update.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.function.downloadapk.R
import com.taldabex.qdui.roundwidget.QDRoundTextView
import com.taldabex.qdui.roundwidget.image.QDRoundedImageView
import app.session.ResourceQueue

class UpdateDialog : Dialog {
    private lateinit var ivClose: QDRoundedImageView
    private lateinit var tvVersion: QDRoundTextView
    private lateinit var tvContent: QDRoundTextView
    private lateinit var tvDownload: QDRoundTextView
    private lateinit var tvNoNotify: QDRoundTextView
    private lateinit var view: View

    /**
     * Exposed read-only so callers can set click listeners without reaching into the layout.
     */
    val downloadButton: QDRoundTextView
        get() = tvDownload

    val noNotifyButton: QDRoundTextView
        get() = tvNoNotify

    constructor(context: Context) : this(context, R.style.bookmark_dialog)

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView(context, themeResId)
    }

    private fun initView(context: Context, themeResId: Int) {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null)
        tvVersion = layoutView.findViewById(R.id.tv_version)
        tvContent = layoutView.findViewById(R.id.tv_content)
        tvDownload = layoutView.findViewById(R.id.tv_download)
        tvNoNotify = layoutView.findViewById(R.id.tv_no_notify)
        view = layoutView.findViewById(R.id.view)
        ivClose = layoutView.findViewById(R.id.iv_close)

        setContentView(layoutView)
        setCancelable(true)
        // Back presses and outside touches both go through cancel(), which the override below
        // extends.
        setCanceledOnTouchOutside(true)
        DialogUtils.setDialogWidth(context, this)

        // dismiss() does not pass through cancel(), so the close icon has to signal ResourceQueue
        // itself.
        ivClose.setOnClickListener {
            dismiss()
            ResourceQueue.notifyResourceShow()
        }
    }

    /**
     * Adds the ResourceQueue signal to every cancel, including back presses and outside touches
     * while the dialog is cancelable.
     */
    override fun cancel() {
        super.cancel()
        ResourceQueue.notifyResourceShow()
    }

    fun setVersionText(version: String) {
        tvVersion.text = version
    }

    fun setContentText(content: String) {
        tvContent.text = content
    }

    fun setNoNotifyVisible(boolean: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other views do
        // not shift.
        tvNoNotify.visibility = if (boolean) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Hides the do-not-remind button, the divider view and the close icon, and blocks back and
     * outside cancels. The download button stays as the visible action. A later
     * setNoNotifyVisible(true) would show the button again.
     */
    fun hideOptionalViews() {
        tvNoNotify.visibility = View.INVISIBLE
        view.visibility = View.GONE
        ivClose.visibility = View.GONE
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
