/*
 * Binds the home screen's activity section, which has a "more" cell that opens a web page and a
 * horizontal pager with one ActiveItemFragment per activity entry. Each call to convert builds the
 * fragments and a pager adapter on the stored fragment manager. It also registers a page listener
 * that calls setPagerMargin on every page change. setPagerMargin changes the right margin of one
 * shared LayoutParams object, so pages before the last leave room for the next page to show.
 */
package com.taldabex.main.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.constant.H5Urls
import app.session.UserSession
import app.webview.WebNavigator
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.taldabex.commonlib.adapter.BaseFragmentStatePagerAdapter
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.entity.ActiveItem
import com.taldabex.main.entity.ActiveItemListBean
import com.taldabex.main.entity.HomeBaseBean
import com.taldabex.main.fragment.ActiveItemFragment
import com.taldabex.qdui.widget.QDSingleCell

class HomeActiveProvider(supportFragmentManager: FragmentManager) :
    BaseItemProvider<HomeBaseBean>() {
    /**
     * Kept so each bind can create a BaseFragmentStatePagerAdapter on the fragment manager the
     * host passed in.
     */
    var fragmentManager = supportFragmentManager
    /**
     * Must equal the value HomeAdapter.getItemType returns for code "active_list", or this
     * provider is never chosen.
     */
    override val itemViewType: Int
        get() = 6

    override val layoutId: Int
        get() = R.layout.qd_main_home_active

    override fun convert(helper: BaseViewHolder, item: HomeBaseBean) {
        if (item is ActiveItemListBean) {
            val viewPager = helper.getView<ViewPager>(R.id.vp_active)
            // The statistics event below is reported on every tap, whatever the login block does.
            helper.getView<QDSingleCell>(R.id.cell_active_more).setOnClickListener {
                UserSession.loginIfNeeded {
                    val activity = ActivityUtils.getTopActivity()
                    WebNavigator.openUrl(activity, H5Urls.homeUrl)
                }
                val map = hashMapOf(
                    "click_page" to "index",
                    "click_position" to "click_activity_list"
                )
                QDStatistics.reportEvents("click_event", map)
            }
            item.list?.apply {
                val fragmentList = mutableListOf<Fragment>()
                for (i in indices)
                    // Each fragment receives its entry, its index in the list and the total list
                    // size.
                    fragmentList.add(ActiveItemFragment(get(i), i, this.size))
                val adapter = BaseFragmentStatePagerAdapter(fragmentManager, fragmentList)
                val pagerHeight =
                    context.resources.getDimension(R.dimen.qd_base_px200).toInt()
                val params =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight)
                params.leftMargin =
                    context.resources.getDimension(R.dimen.qd_base_px16).toInt()
                // Sets the margins for the first page before the adapter is attached; the same
                // params object is changed again on each page change.
                setPagerMargin(this, params, 0, viewPager)
                // With three or more entries, two pages on each side of the current one stay
                // alive; otherwise only one does.
                viewPager.offscreenPageLimit = if (size > 2) 2 else 1
                viewPager.adapter = adapter
                viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        setPagerMargin(this@apply, params, position, viewPager)
                    }
                })
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 更新ViewPager的边距
     */
    private fun setPagerMargin(
        list: ArrayList<ActiveItem>,
        params: LinearLayout.LayoutParams,
        position: Int,
        viewPager: ViewPager
    ) {
        // Worked example: with 3 entries, positions 0 and 1 get the px50 right margin and position
        // 2 gets px16; a single entry always gets px16.
        if (list.size == 1)
            params.rightMargin =
                context.resources.getDimension(R.dimen.qd_base_px16).toInt()
        else if (list.size > 1 && position == list.size - 1)
            params.rightMargin =
                context.resources.getDimension(R.dimen.qd_base_px16).toInt()
        else
            params.rightMargin =
                context.resources.getDimension(R.dimen.qd_base_px50).toInt()
        // Assigning layoutParams again makes the pager apply the changed margin.
        viewPager.layoutParams = params
    }
}
