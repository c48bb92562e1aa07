/*
 * A bottom-sheet dialog that inflates a layout chosen by the caller into the inherited dialog and
 * wires that layout's buttons to callbacks. Each show method replaces the content view, sets how
 * the dialog can be cancelled and how wide it is through BottomDialog helpers, and returns this so
 * calls can be chained. A callback passed to a constructor runs only from onClick.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.dialog.listener.ProgressListener
import app.ui.dialog.BottomDialog
import com.taldabex.commonlib.R
import com.taldabex.qdui.roundwidget.QDRoundButton

open class ActionDialog : BottomDialog, View.OnClickListener, ProgressListener {
    var context: Context
    private var themeResId: Int = 0
    private var listener: (() -> Unit)? = null
    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var ivFirst: ImageView? = null
    private var btnPositive: QDRoundButton? = null
    private var btnNegative: QDRoundButton? = null

    /**
     * The default theme applies when no resId is passed, which is how the two-argument constructor
     * below delegates.
     */
    constructor(context: Context, themeResId: Int = R.style.bookmark_dialog) : super(context, themeResId) {
        this.context = context
    }

    /**
     * Delegating first means the BottomDialog setup finishes before the click callback is stored.
     */
    constructor(context: Context, mOnClick: () -> Unit) : this(context) {
        this.listener = mOnClick
    }

    constructor(context: Context, mOnClick: () -> Unit, resId: Int) : this(context, resId) {
        this.listener = mOnClick
    }

    override fun setProgress(progress: Int) {
        TODO("Not yet implemented")
    }

    override fun setProgressText(progress: Int, progressText: String) {
        TODO("Not yet implemented")
    }


    /**
     * The share layout must contain the cancel button and both share views, or findViewById
     * returns null and the listener setup fails. The first view reports position 1 and the second
     * reports 2. Cancel closes the dialog without calling onItemClick, and each item calls it
     * before dismissing.
     */
    fun showShareOptions(resId: Int, onItemClick: (position: Int) -> Unit): ActionDialog {
        val view: View = inflater.inflate(resId, null)
        dialog.setContentView(view)

        val btnCancel = view.findViewById<Button>(R.id.dialog_cancel)

        val tvFriend = view.findViewById<TextView>(R.id.weixin_friend)
        val tvCircle = view.findViewById<TextView>(R.id.weixin_circle)

        btnCancel.setOnClickListener {
            dismiss()
        }
        tvFriend.setOnClickListener {
            onItemClick(1)
            dismiss()
        }
        tvCircle.setOnClickListener {
            onItemClick.invoke(2)
            dismiss()
        }

        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        setFullWidthBottom()

        return this
    }

    /**
     * The ok button only invokes the callback and does not dismiss. Back press and outside touches
     * are disabled, so the dialog stays open until the callback or other code closes it.
     */
    fun showConfirm(resId: Int, onItemClick: () -> Unit): ActionDialog {
        val view: View = inflater.inflate(resId, null)
        dialog.setContentView(view)

        view.findViewById<Button>(R.id.dialog_ok).setOnClickListener {

            onItemClick.invoke()

        }

        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        setWidthWithMargins()

        return this
    }

    /**
     * Both buttons only run their callbacks. Neither dismisses, and the dialog cannot be
     * cancelled, so the callbacks must close it. The labels set here replace whatever text the
     * layout gives these views.
     */
    fun showPrivacyConfirm(resId: Int, onItemClick: () -> Unit, onItemClick2: () -> Unit): ActionDialog {
        val view: View = inflater.inflate(resId, null)
        dialog.setContentView(view)

        val tvOk = view.findViewById<TextView>(R.id.dialog_ok)
        tvOk.setOnClickListener {

            onItemClick.invoke()

        }
        tvOk.setText("不同意")

        val tvCancel = view.findViewById<TextView>(R.id.dialog_cancel)
        tvCancel.setOnClickListener {
            onItemClick2.invoke()

        }
        tvCancel.setText("同意并继续")
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        setWidthWithMargins()

        return this
    }

    /**
     * Dismisses first, so the stored callback runs after the dialog has closed. With the first
     * constructor the listener is null, and a click only dismisses.
     */
    override fun onClick(v: View) {
        dismissDialog()
        listener?.invoke()
    }

}
