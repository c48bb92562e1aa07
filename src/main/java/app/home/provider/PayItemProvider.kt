/*
 * Binds pay rows by writing a PayBean's content into tv_title; other item types are left unbound,
 * so a reused holder keeps whatever text it showed before.
 */
package app.home.provider

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.main.R
import com.taldabex.main.entity.HomeBaseBean
import com.taldabex.main.entity.PayBean
import com.chad.library.adapter.base.provider.BaseItemProvider

class PayItemProvider : BaseItemProvider<HomeBaseBean>() {
    override val itemViewType: Int
        get() = 3

    override val layoutId: Int
        get() = R.layout.qd_main_home_pay

    override fun convert(helper: BaseViewHolder, item: HomeBaseBean) {
        if (item is PayBean) {
            helper.getView<TextView>(R.id.tv_title).setText(item.content)
        }
    }
}
