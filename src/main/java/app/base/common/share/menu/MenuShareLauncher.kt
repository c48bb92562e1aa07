/*
 * Builds a new bottom sheet on each share call, fills its grid with the labels from a list of
 * label-and-action pairs, and runs the action of the clicked pair after dismissing the sheet. The
 * singleton keeps no state of its own: each call's actions capture only that call's activity and
 * share data.
 */
package app.base.common.share.menu

import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import app.share.ShareLauncher
import app.share.model.ShareData
import app.share.model.ShareType
import app.ui.dialog.BottomDialog
import com.taldabex.commonlib.R
import com.taldabex.qdui.widget.sharepopup.QDCustomGridView

/**
 * 分享菜单：
 * - 底部弹出微信好友、朋友圈两个目标，选中后经 ShareLauncher 分享；取消则不分享。
 * - 小程序分享发到微信好友时以小程序形式发送（shareToSession）。
 */
class MenuShareLauncher private constructor() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same instance, created
         * on first use.
         */
        val instance: MenuShareLauncher by lazy { MenuShareLauncher() }
    }

    fun share(activity: AppCompatActivity, shareData: ShareData) {
        val menu = BottomDialog(activity, R.style.bottom_dialog)
        val view = menu.inflater.inflate(R.layout.qd_common_share_menu, null)
        // Grid positions follow this list: chat first, then Moments.
        val targets = listOf<Pair<Int, () -> Unit>>(
            R.string.qd_share_wechat_session to {
                // Other share types, sent to chat, go through shareByType with the same data.
                if (shareData.shareType == ShareType.MINI) ShareLauncher.shareToSession(activity, shareData)
                else ShareLauncher.shareByType(activity, shareData)
            },
            R.string.qd_share_wechat_timeline to { ShareLauncher.shareToTimeline(activity, shareData) }
        )
        val grid = view.findViewById<QDCustomGridView>(R.id.share_grid)
        // The adapter keeps the order of targets, so the clicked position indexes the matching
        // pair directly.
        grid.adapter = ArrayAdapter(activity, R.layout.qd_common_share_menu_item, targets.map { activity.getString(it.first) })
        grid.setOnItemClickListener { _, _, position, _ ->
            menu.dismiss()
            targets[position].second()
        }
        view.findViewById<View>(R.id.dialog_cancel).setOnClickListener { menu.dismiss() }
        menu.dialog.setContentView(view)
        // A touch outside the sheet closes it the same way as the cancel button, so no share
        // action runs.
        menu.dialog.setCanceledOnTouchOutside(true)
        menu.setFullWidthBottom()
        menu.show()
    }
}
