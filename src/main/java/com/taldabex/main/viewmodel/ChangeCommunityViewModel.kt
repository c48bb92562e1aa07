/*
 * Loads the tenant's community list from the repository, passes its records through
 * CommunitySelector.filterCommunities and shows them in CommunityAdapter. Tapping a row posts that
 * Community on the "to_tenant_switch" LiveBus channel and then sends ActionMessage(2), the same
 * message the back arrow sends. If the load fails, a no-network view becomes the list's empty
 * view, and tapping it reloads.
 */
package com.taldabex.main.viewmodel

import android.view.View
import androidx.databinding.ObservableInt
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.databinding.QdCommonItemCompanyBinding
import com.taldabex.commonlib.entity.Community
import com.taldabex.commonlib.entity.CommunityList
import com.taldabex.main.R
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.common.util.EmptyView
import app.config.CommunitySelector
import app.main.repository.HomeRepository

class ChangeCommunityViewModel : BaseViewModel<HomeRepository>() {
    var dividerResource = ObservableInt(R.drawable.qd_common_divider_love)
    val communities = mutableListOf<Community>()

    // 返回箭头点击处理
    val clickListener = BindingCommand<View>(::onBackClicked)

    /**
     * The adapter gets `communities` both in its constructor and through setList. loadCommunities
     * then edits `communities` in place and calls notifyDataSetChanged rather than handing over a
     * new list.
     */
    val adapter = CommunityAdapter(communities).apply {
        // 设置列表数据
        setList(communities)
        setOnItemClickListener { adapter, _, position ->
            val item = communities[position]

            // The chosen Community is posted to the channel before the close message goes out. Row
            // positions index straight into `communities`.
            LiveBus.getInstance().getChannel("to_tenant_switch", Community::class.java)
                .value = communities[position]

            messageEvent.value = ActionMessage(2)
        }
    }

    /**
     * The load starts as soon as the view model is constructed.
     */
    init {
        loadCommunities()
    }

    private fun loadCommunities() {

        showLoading()
        repository.getTenantList { result ->
            showContent()
            if (result is ApiResult.Success<*>) {
                // The list is cleared before the new records are added, so a retry replaces the
                // old rows instead of adding to them.
                communities.clear()
                communities.addAll(CommunitySelector.filterCommunities((result.data as CommunityList).records))
                adapter.notifyDataSetChanged()
            } else if (result is ApiResult.Failure) {
                // The retry lambda calls showLoading and then loadCommunities, which calls
                // showLoading again before sending the request.
                val noNetView = EmptyView.createNoNetView {
                    showLoading()
                    loadCommunities()
                }
                adapter.setEmptyView(noNetView)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun clearRepository() {
        super.clearRepository()
        communities.clear()
    }

    /**
     * Only the view with id `back` reacts; clicks from any other id are ignored.
     */
    private fun onBackClicked(view: View) {
        when (view.id) {
            R.id.back -> {
                messageEvent.value = ActionMessage(2)
            }
        }
    }

    class CommunityAdapter(mList: List<Community>) :
        BaseAdapter<Community, QdCommonItemCompanyBinding>(
            mList,
            R.layout.qd_common_item_company
        ) {
        override fun bindItem(binding: QdCommonItemCompanyBinding?, item: Community, helper: BaseViewHolder) {
            binding?.let {
                // For example, communityName "A" and cityName "B" give "A(B)".
                it.tvTag.text =
                    String.format("%s(%s)", item.communityName, item.cityName)
                // `checked` sets both the selected state and the text color: qd_base_c8 when
                // checked, qd_base_c3 otherwise.
                it.tvTag.isSelected = item.checked
                if (item.checked) {
                    it.tvTag.setQdTextColor(com.taldabex.commonlib.R.color.qd_base_c8)
                } else {
                    it.tvTag.setQdTextColor(com.taldabex.commonlib.R.color.qd_base_c3)
                }
            }
        }
    }


}
