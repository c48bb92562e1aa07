/*
 * A dialog that shows download progress as a bar and a percentage label. The user cannot dismiss
 * it, and both views read zero until callers push new values through setProgress.
 */
package app.update.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.function.downloadapk.R
import com.taldabex.function.downloadapk.view.DownloadProgressBar
import com.taldabex.qdui.roundwidget.QDRoundTextView

class ProgressDialog : Dialog {

    private lateinit var dpb: DownloadProgressBar
    private lateinit var progressTxt: QDRoundTextView

    /**
     * Uses the bookmark_dialog style when no theme is given; the two-argument constructor takes
     * any theme instead.
     */
    constructor(context: Context) : super(context, R.style.bookmark_dialog) {
        initView(context, R.style.bookmark_dialog)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        initView(context, themeResId)
    }

    @SuppressLint("InflateParams")
    private fun initView(context: Context, themeResId: Int) {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_download, null)
        dpb = layoutView.findViewById(R.id.dpb)
        progressTxt = layoutView.findViewById(R.id.qdtv_progress)

        dpb.progress = 0
        progressTxt.text = "0%"

        setContentView(layoutView)

        // With cancel disabled, back presses and outside touches do nothing, so whoever shows this
        // dialog must dismiss it in code.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        DialogUtils.setDialogWidth(context, this)
    }

    @SuppressLint("SetTextI18n")
    fun setProgress(cur: Int) {
        // cur is written unchanged to both views; for example, 42 gives a bar value of 42 and the
        // label "42%".
        dpb.progress = cur
        progressTxt.text = "$cur%"
    }

}
