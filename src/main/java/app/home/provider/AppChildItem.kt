package app.home.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.main.R
import f.f.a.c.a.w.b_2

/**
 * The constructor argument is returned unchanged by j().
 */
class AppChildItem(val position: Int) : b_2() {
    override fun j(): Int {
        return position
    }

    override fun k(): Int {
        return R.layout.qd_main_app_child
    }

    override fun c(helper: BaseViewHolder, item: f.f.a.c.a.s.d.b_2) {
    }
}
