package app.home.provider

import app.common.banner.BannerClickCallback
import app.common.resource.ColorUtil
import app.common.resource.ResourceUtil
import app.common.support.DensityUtils
import app.common.support.StatisticsTracker
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.global.RouterByUrl
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.adapter.HomeBannerInnerAdapter
import com.taldabex.main.entity.BannerBean
import com.taldabex.main.entity.BannerItemBean
import com.taldabex.main.entity.HomeBaseBean
import com.taldabex.qdui.banner.QDBanner
import com.taldabex.qdui.banner.indicator.CircleIndicator
import f.f.a.c.a.w.a_2

class HomeBannerProvider : a_2<HomeBaseBean>() {

    private var bannerAdapter: HomeBannerInnerAdapter? = null

    override fun j(): Int {
        // Each provider returns a distinct constant from j() (0 banner, 1 notice, 3 pay, 5
        // property); a new provider must not reuse one.
        return 0
    }

    override fun k(): Int {
        return R.layout.qd_main_home_banner
    }

    /**
     * Items that are not BannerBean are left unbound, so a recycled view keeps its previous
     * content.
     */
    override fun c(helper: BaseViewHolder, item: HomeBaseBean) {
        if (item is BannerBean) {
            val banner = helper.getView<QDBanner<BannerBean, HomeBannerInnerAdapter>>(R.id.qd_banner)
            // A new adapter is built on every bind and replaces the field, so the field only
            // refers to the last bound banner.
            bannerAdapter = HomeBannerInnerAdapter(item.contents)
            adjustBannerHeight(banner)
            banner.setAdapter(bannerAdapter).setIndicator(CircleIndicator(banner.context))

            val bgRes = R.color.qd_base_c8
            // The selected indicator colour is applied only when this check returns non-zero;
            // otherwise the indicator keeps its default.
            if (ResourceUtil.checkColorRes(bgRes) != 0) {
                banner.setIndicatorSelectedColor(ColorUtil.getColor(banner.context, bgRes))
            }

            bannerAdapter?.setOnBannerListener(object : BannerClickCallback<BannerItemBean> {
                override fun onBannerClick(t: BannerItemBean?, position: Int) {
                    StatisticsTracker.trackEvent("qd_home_banner_click")
                    val skipUrl = t?.skipUrl
                    // A banner item with no skipUrl still records the click statistics but does
                    // not navigate.
                    if (skipUrl != null) {
                        RouterByUrl.goToForRouterTest(
                            banner.context,
                            "2",
                            skipUrl
                        ) {}
                    }

                    // Reported on every click, whether or not navigation happened.
                    val eventMap: MutableMap<String, String> = HashMap()
                    eventMap["click_page"] = "index"
                    eventMap["click_position"] = "click_banner"
                    QDStatistics.reportEvents("click_event", eventMap)
                }
            })
        }
    }

    private fun adjustBannerHeight(banner: QDBanner<BannerBean, HomeBannerInnerAdapter>) {
        val params = banner.layoutParams
        // Height follows screen width at a 1.56:1 ratio, e.g. a 1080 px wide screen gives 692 px.
        params.height = (DensityUtils.getScreenWidth(banner.context) / 1.56f).toInt()
        banner.layoutParams = params
    }


}
