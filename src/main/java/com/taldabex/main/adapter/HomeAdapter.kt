/*
 * Home-page list adapter that registers one item provider per section. It routes each HomeBaseBean
 * to a provider by turning the bean's code string into a view type.
 */
package com.taldabex.main.adapter

import androidx.fragment.app.FragmentManager
import app.home.provider.HomeBannerProvider
import app.home.provider.NoticeItemProvider
import app.home.provider.PayItemProvider
import app.home.provider.PromotionsProvider
import app.home.provider.PropertyItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.taldabex.main.entity.HomeBaseBean

class HomeAdapter(supportFragmentManager: FragmentManager) :
    BaseProviderMultiAdapter<HomeBaseBean>() {

    var fragmentManager = supportFragmentManager

    init {
        addItemProvider(HomeBannerProvider())
        addItemProvider(NoticeItemProvider())
        addItemProvider(PromotionsProvider())
        addItemProvider(PayItemProvider())
        addItemProvider(HomeFunctionProvider())
        addItemProvider(PropertyItemProvider())
        // The host's fragment manager is passed on so the activity section can page fragments.
        addItemProvider(HomeActiveProvider(fragmentManager))
        //有更多item使用addItemProvider()添加即可
    }

    override fun getItemType(data: List<HomeBaseBean>, position: Int): Int {
        // These numbers must match each provider's itemViewType, e.g. "active_list" gives 6 for
        // HomeActiveProvider and "FUNC_LIST" gives 4 for HomeFunctionProvider; any other code
        // gives -1.
        return when (data[position].code) {
            "banner_list" -> 0
            "notice" -> 1
            "active_prepaid" -> 2
            "pay" -> 3
            "FUNC_LIST" -> 4
            "property" -> 5
            "active_list" -> 6
            else -> -1
        }
    }
}
