/*
 * Binds notice rows: for a NoticeDetailDTO it shows the title and makes the tips layout clickable,
 * and a click logs analytics and routes by the notice's custom content. Other item types are left
 * unbound.
 */
package app.home.provider

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.global.RouterByUrl
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.entity.HomeBaseBean
import com.taldabex.main.entity.NoticeDetailDTO
import com.taldabex.commonlib.global.ServiceHelper
import com.chad.library.adapter.base.provider.BaseItemProvider

class NoticeItemProvider : BaseItemProvider<HomeBaseBean>() {
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.qd_main_home_notice

    override fun convert(helper: BaseViewHolder, item: HomeBaseBean) {
        if (item is NoticeDetailDTO) {
            helper.getView<TextView>(R.id.tv_title).setText(item.title)
            // The listener captures this item, so rebinding the holder to another notice replaces
            // it with one for the new item.
            helper.getView<LinearLayout>(R.id.layout_tips).setOnClickListener(View.OnClickListener {
                ServiceHelper.getUMStatisticsService().onEvent("qd_notice_click", null)
                // A missing content or custom value routes with an empty string instead of
                // skipping the call.
                RouterByUrl.goToForRouter(
                    context, item.content?.custom ?: ""
                ) {}

                val eventMap: HashMap<String, String> = HashMap()
                eventMap["click_page"] = "index"
                eventMap["click_position"] = "click_notice"
                QDStatistics.reportEvents("click_event", eventMap)
            })
        }
    }
}
