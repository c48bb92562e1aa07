package com.taldabex.message.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.activity.callback.ListCallback
import app.common.util.UiHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.base.activity.BaseActivity
import com.taldabex.base.livebus.LiveBus
import com.taldabex.commonlib.R as CommonR
import com.taldabex.commonlib.adapter.BaseFragmentPagerAdapter
import com.taldabex.message.R
import com.taldabex.message.databinding.QdMessageActInformationBinding
import com.taldabex.message.fragment.AlreadyReadFragment
import com.taldabex.message.fragment.WaitReadFragment
import com.taldabex.message.viewmodel.InformationViewModel
import com.taldabex.owner.BR

/**
 * 消息中心: the unread and read tabs; the title's right text clears all unread messages.
 * The tab lists talk to it on two LiveBus channels: [rightTitleTextIsShow] (6 shows the right text, 5 hides
 * it) and [refreshUnreadCount] (the unread total changed).
 */
@Route(path = "/message/InformationActivity")
class InformationActivity : BaseActivity<QdMessageActInformationBinding, InformationViewModel>() {

    companion object {
        const val refreshUnreadCount = "refresh_unread_count"
        const val rightTitleTextIsShow = "right_title_text_is_show"
    }

    private val waitReadFragment = WaitReadFragment()
    private val fragments = mutableListOf<Fragment>(waitReadFragment, AlreadyReadFragment())

    override fun getContentLayoutId(): Int = R.layout.qd_message_act_information

    override fun getVariableId(): Int = BR.viewModel

    override fun initView() {
        toolbarViewModel.setTitleText(getString(R.string.qd_message_information_title))
        toolbarViewModel.setSubtitle(getString(R.string.qd_message_clear_unread))
        toolbarViewModel.setRightVisibility(View.GONE)
        toolbarViewModel.setListener(object : ListCallback {
            // the right text: clear all unread
            override fun onRefresh() {
                viewModel.clearMessage()
            }

            override fun onLoadMore() {
            }

            override fun onComplete() {
                finish()
            }
        })
        val titles = arrayOf(getString(R.string.qd_message_information_wait), getString(R.string.qd_message_information_read))
        binding.vpInformation.adapter = BaseFragmentPagerAdapter(supportFragmentManager, fragments)
        binding.tabInformation.setupWithViewPager(binding.vpInformation)
        UiHelper.setupCustomTabs(binding.tabInformation, titles)
        UiHelper.updateTabStyles(binding.tabInformation, 0)
    }

    override fun initData() {
    }

    override fun initListeners() {
        LiveBus.getInstance().getChannel(rightTitleTextIsShow, Int::class.java)
            .observeSticky(this, { toolbarViewModel.setRightVisibility(if (it == 6) View.VISIBLE else View.GONE) }, true)
        LiveBus.getInstance().getChannel(refreshUnreadCount, Int::class.java)
            .observeSticky(this, { showUnreadCount() }, true)
    }

    /** The unread total beside the unread tab's name. */
    private fun showUnreadCount() {
        val count = waitReadFragment.viewModel?.unreadTotal ?: 0
        binding.tabInformation.getTabAt(0)?.customView?.findViewById<TextView>(CommonR.id.tv_order_count)?.text =
            if (count > 0) "($count)" else ""
    }
}
