/*
 * Provides a node provider whose view type is its constructor argument and whose convert binds
 * nothing, so each row shows the child layout exactly as inflated.
 */
package app.home.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.main.R
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider

/**
 * The constructor argument is returned unchanged by itemViewType.
 */
class AppChildItem(val position: Int) : BaseNodeProvider() {
    override val itemViewType: Int
        get() = position

    override val layoutId: Int
        get() = R.layout.qd_main_app_child

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
    }
}
