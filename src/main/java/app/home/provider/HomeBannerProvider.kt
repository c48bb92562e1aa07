/*
 * Binds the home list's banner row with a carousel of slides. For a BannerBean it builds a new
 * inner adapter from the item's contents, sizes the banner from the screen width, attaches a
 * circle indicator and installs a click listener. A click logs analytics and routes to the slide's
 * skipUrl. Items of any other type leave the row unbound.
 */
package app.home.provider

import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import skin.content.res.ColorUtil
import skin.utils.ResourceUtil
import com.blankj.utilcode.util.ScreenUtils
import com.taldabex.commonlib.global.ServiceHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.global.RouterByUrl
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.adapter.HomeBannerInnerAdapter
import com.taldabex.main.entity.BannerBean
import com.taldabex.main.entity.BannerItemBean
import com.taldabex.main.entity.HomeBaseBean
import com.youth.banner.indicator.CircleIndicator
import com.chad.library.adapter.base.provider.BaseItemProvider

class HomeBannerProvider : BaseItemProvider<HomeBaseBean>() {

    /**
     * Replaced on every convert of a BannerBean, so it refers to the adapter of the most recently
     * bound banner; it is null only before the first bind.
     */
    private var bannerAdapter: HomeBannerInnerAdapter? = null

    // Each provider returns a distinct constant as its itemViewType (0 banner, 1 notice, 3 pay, 5
    // property); a new provider must not reuse one.
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.qd_main_home_banner

    override fun convert(helper: BaseViewHolder, item: HomeBaseBean) {
        if (item is BannerBean) {
            val banner = helper.getView<Banner<BannerItemBean, HomeBannerInnerAdapter>>(R.id.qd_banner)
            // A fresh adapter per bind means the click listener set below belongs to this adapter
            // alone and is not carried over from an earlier bind.
            bannerAdapter = HomeBannerInnerAdapter(item.contents)
            adjustBannerHeight(banner)
            banner.setAdapter(bannerAdapter).setIndicator(CircleIndicator(banner.context))

            val bgRes = R.color.qd_base_c8
            // The selected-dot color is applied only when the resource check returns non-zero;
            // otherwise the indicator keeps its default selected color.
            if (ResourceUtil.checkResourceId(bgRes) != 0) {
                banner.setIndicatorSelectedColor(ColorUtil.getColor(banner.context, bgRes))
            }

            bannerAdapter?.setOnBannerListener(object : OnBannerListener<BannerItemBean> {
                override fun OnBannerClick(t: BannerItemBean?, position: Int) {
                    ServiceHelper.getUMStatisticsService().onEvent("qd_home_banner_click", null)
                    // A null slide or a null skipUrl skips navigation, but both analytics reports
                    // still fire.
                    val skipUrl = t?.skipUrl
                    if (skipUrl != null) {
                        RouterByUrl.goToForRouterTest(
                            banner.context,
                            "2",
                            skipUrl
                        ) {}
                    }

                    // Reported after the routing attempt, with page index and position
                    // click_banner, on every click.
                    val eventMap: HashMap<String, String> = HashMap()
                    eventMap["click_page"] = "index"
                    eventMap["click_position"] = "click_banner"
                    QDStatistics.reportEvents("click_event", eventMap)
                }
            })
        }
    }

    private fun adjustBannerHeight(banner: Banner<BannerItemBean, HomeBannerInnerAdapter>) {
        val params = banner.layoutParams
        // Height is width divided by 1.56 and truncated, e.g. a 1080 px wide screen gives 692.3,
        // which becomes 692.
        params.height = (ScreenUtils.getScreenWidth() / 1.56f).toInt()
        banner.layoutParams = params
    }


}
