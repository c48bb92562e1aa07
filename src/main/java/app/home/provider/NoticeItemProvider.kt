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
import app.common.support.StatisticsTracker
import f.f.a.c.a.w.a_2

class NoticeItemProvider : a_2<HomeBaseBean>() {
    override fun j(): Int {
        return 1
    }

    override fun k(): Int {
        return R.layout.qd_main_home_notice
    }

    override fun c(helper: BaseViewHolder, item: HomeBaseBean) {
        // Only NoticeDetailDTO items are bound; other types leave the view unchanged.
        if (item is NoticeDetailDTO) {
            helper.getView<TextView>(R.id.tv_title).setText(item.title)
            helper.getView<LinearLayout>(R.id.layout_tips).setOnClickListener(View.OnClickListener {
                StatisticsTracker.trackEvent("qd_notice_click")
                // A missing content or custom value passes an empty string to the router.
                RouterByUrl.goToForRouter(
                    i(), item.content?.custom ?: ""
                ) {}

                // Recorded after routing is started, on every tap.
                val eventMap: MutableMap<String, String> = HashMap()
                eventMap["click_page"] = "index"
                eventMap["click_position"] = "click_notice"
                QDStatistics.reportEvents("click_event", eventMap)
            })
        }
    }
}
