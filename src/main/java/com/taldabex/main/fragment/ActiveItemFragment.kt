/*
 * Renders one activity card: it sizes the image from the screen width and the card's position,
 * loads a picture whose placeholder depends on acQuType, and fills in the title, date range and,
 * for type 1 only, the address. A tap on the container runs navigation inside the block given to
 * UserSession.loginIfNeeded and reports a click statistic. The constructor values activeItem,
 * index and size are read only in initViews. viewCache is filled lazily by getCachedView and
 * emptied in onDestroyView, so it never outlives the view hierarchy it was built from.
 */
package com.taldabex.main.fragment

import android.view.View
import app.session.UserSession
import app.common.util.RouteNavigator
import app.webview.WebNavigator
import com.taldabex.owner.BR as BindingIds
import app.main.home.ImageViewBitmapTarget
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.taldabex.base.fragment.BaseFragment
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.databinding.QdMainAdActiveBinding
import com.taldabex.main.entity.ActiveItem
import com.taldabex.main.viewmodel.ActiveViewModel
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils

/**
 * index is this card's position and size the number of cards; together they decide only whether
 * the image gets the full or the reduced width.
 */
class ActiveItemFragment(var activeItem: ActiveItem, var index: Int, var size: Int) :
    BaseFragment<QdMainAdActiveBinding, ActiveViewModel>() {

    @JvmField
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Looks up the view by resource id and, on a miss, searches the current fragment view and
     * stores the hit. When the view is absent or the id is not found it returns null without
     * caching, so a later call searches again.
     */
    fun getCachedView(resId: Int): View? {
        var cachedView = viewCache[resId]
        if (cachedView == null) {
            cachedView = view?.findViewById(resId) ?: return null
            viewCache[resId] = cachedView
        }
        return cachedView
    }

    /**
     * Cleared after super so that views from the destroyed hierarchy are not handed back once the
     * view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun getLayoutId(): Int = R.layout.qd_main_ad_active

    override fun getViewModelVariableId(): Int = BindingIds.activeViewModel

    override fun initViews() {
        // Base width is the screen width minus the px32 dimension; the height is the fixed px113
        // dimension.
        val width = ScreenUtils.getScreenWidth() - resources.getDimension(R.dimen.qd_base_px32).toInt()
        val height = resources.getDimension(R.dimen.qd_base_px113).toInt()
        val layoutParams = binding.activeImage.layoutParams
        // A single card or the last card gets the full width, and every other card is narrower by
        // px50. For example, with size 3, indexes 0 and 1 are reduced and index 2 is full. A size
        // of 0 or less falls to the reduced width.
        when {
            size == 1 -> layoutParams.width = width
            size > 1 -> {
                if (index == size - 1) {
                    layoutParams.width = width
                } else {
                    layoutParams.width = width - resources.getDimension(R.dimen.qd_base_px50).toInt()
                }
            }
            else -> layoutParams.width = width - resources.getDimension(R.dimen.qd_base_px50).toInt()
        }
        layoutParams.height = height
        binding.activeImage.layoutParams = layoutParams
        // 图片
        if (activeItem.acQuType == 1) {
            // Type 1 uses the active placeholder and type 2 the question placeholder; any other
            // value, 3 included, uses the vote placeholder. Each branch uses the same image for
            // loading and for error.
            Glide.with(this)
                .asBitmap()
                .load(activeItem.mainPicUrl)
                .placeholder(R.mipmap.qd_main_home_active_default)
                .error(R.mipmap.qd_main_home_active_default)
                .into(ImageViewBitmapTarget(binding.activeImage))
        } else if (activeItem.acQuType == 2) {
            Glide.with(this)
                .asBitmap()
                .load(activeItem.mainPicUrl)
                .placeholder(R.mipmap.qd_main_home_active_question_default)
                .error(R.mipmap.qd_main_home_active_question_default)
                .into(ImageViewBitmapTarget(binding.activeImage))
        }else{
            Glide.with(this)
                .asBitmap()
                .load(activeItem.mainPicUrl)
                .placeholder(R.mipmap.qd_main_home_active_vote_default)
                .error(R.mipmap.qd_main_home_active_vote_default)
                .into(ImageViewBitmapTarget(binding.activeImage))
        }

        // 标题
        binding.activeTitle.text = activeItem.title
        // 活动时间
        var startTime: String =
            TimeUtils.date2String(
                TimeUtils.string2Date(
                    activeItem.startTime,
                    "yyyy-MM-dd HH:mm"
                ),
                "yyyy/MM/dd"
            )
        // Both times are parsed with the minute pattern and re-rendered as day-only text, so the
        // hour and minute are dropped before they fill the duration string.
        var endTime: String =
            TimeUtils.date2String(
                TimeUtils.string2Date(
                    activeItem.endTime,
                    "yyyy-MM-dd HH:mm"
                ),
                "yyyy/MM/dd"
            )
        binding.activeDuration.text = String.format(
            StringUtils.getString(R.string.qd_main_app_active_duration),
            startTime,
            endTime
        )

        // The address is shown only for type 1; other types use GONE so the row takes no space.
        if (activeItem.acQuType == 1) {
            binding.activeAddress.visibility = View.VISIBLE
            // 活动地址
            binding.activeAddress.text = String.format(
                StringUtils.getString(R.string.qd_main_app_active_adress),
                activeItem.address
            )
        } else {
            binding.activeAddress.visibility = View.GONE
        }
        binding.activeContainer.setOnClickListener {
            // Type 1 opens the item's path directly. Other types first check isProfileIncomplete
            // and, when it is set, route with "from_type_visitor" instead of opening the path.
            UserSession.loginIfNeeded {
                if(activeItem.acQuType == 1) {
                    WebNavigator.openUrl(ActivityUtils.getTopActivity(), activeItem.path)
                }else{
                    if (UserSession.isProfileIncomplete) {
                        RouteNavigator.routeByFromType("from_type_visitor")
                    } else {
                        WebNavigator.openUrl(ActivityUtils.getTopActivity(), activeItem.path)
                    }
                }
            }
            // Reported directly in the listener, not inside the loginIfNeeded block. Types 1, 2
            // and 3 map to separate click positions, and any other type reports nothing.
            when (activeItem.acQuType) {
                1 -> {
                    val map = hashMapOf<String, String>(
                        "click_page" to "index",
                        "click_position" to "click_activity_details"
                    )
                    QDStatistics.reportEvents("click_event", map)
                }
                2 -> {
                    val map = hashMapOf<String, String>(
                        "click_page" to "index",
                        "click_position" to "click_questionnairesurvey_details"
                    )
                    QDStatistics.reportEvents("click_event", map)
                }
                3 -> {
                    val map = hashMapOf<String, String>(
                        "click_page" to "index",
                        "click_position" to "click_vote_details"
                    )
                    QDStatistics.reportEvents("click_event", map)
                }
            }

        }
    }

    override fun initData() {
        // Data setup here only hides the toolbar; the card is filled entirely in initViews.
        hideToolbar()
    }

    override fun initListeners() {

    }

}
