/*
 * Binds promotion items in a multi-type list adapter. Items of view type 2 use the promotions
 * layout, and a click on the item root opens the item's preferenceUrl through WebNavigator. Items
 * that are not PromotionsBean get no listener, and a null URL makes the click do nothing.
 */
package app.home.provider

import android.view.View
import android.widget.RelativeLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.main.R
import com.taldabex.main.entity.HomeBaseBean
import com.taldabex.main.entity.PromotionsBean
import app.webview.WebNavigator

class PromotionsProvider : BaseItemProvider<HomeBaseBean>() {

    private fun openPreferenceUrl(item: HomeBaseBean, helper: BaseViewHolder, view: View) {
        val preferenceUrl = (item as PromotionsBean).preferenceUrl
        preferenceUrl?.let {
            WebNavigator.openUrl(helper.itemView.context, it)
        }
    }

    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.qd_provider_promotions

    /**
     * The listener is set again on every bind and replaces the one left from the recycled view's
     * previous item.
     */
    override fun convert(helper: BaseViewHolder, item: HomeBaseBean) {
        if (item is PromotionsBean) {
            helper.getView<RelativeLayout>(R.id.item_root).setOnClickListener(View.OnClickListener {
                openPreferenceUrl(item, helper, it)
            })
        }
    }


}
