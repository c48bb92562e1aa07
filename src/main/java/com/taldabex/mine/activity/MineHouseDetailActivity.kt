/*
 * House detail screen opened by router with participant type, house name, house id and tenant id.
 * initData decides whether the add-member button shows, sets the house name and asks the view
 * model to load the details. Two LiveData streams drive the rest. contentEvent messages fill or
 * hide the member banner. messageLiveData supplies an occupant id that opens a delete
 * confirmation, whose confirm callback sends a delete request for this house.
 */
package com.taldabex.mine.activity

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.activity.BaseActivity
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.widget.SimpleDividerItemDecoration
import com.taldabex.mine.R
import com.taldabex.mine.adapter.MineHouseExtAdapter
import com.taldabex.mine.bean.DeleteMemberReq
import com.taldabex.mine.bean.MineHouseExtBean
import com.taldabex.mine.databinding.QdMineAcHouseDetailBinding
import com.taldabex.mine.viewmodel.MineHouseDetailViewModel
import com.taldabex.qdui.dialog.dialog.QDUIDialog
import app.base.command.ActionMessage
import com.taldabex.owner.BR

@Route(path = "/mine/MineHouseDetailActivity")
class MineHouseDetailActivity : BaseActivity<QdMineAcHouseDetailBinding, MineHouseDetailViewModel>() {
    @JvmField
    @Autowired(name = "accipantType")
    var participantType: String? = null

    @JvmField
    @Autowired(name = "HouseInfo")
    var houseInfo: String? = null

    @JvmField
    @Autowired(name = "houseId")
    var houseId: String? = ""

    @JvmField
    @Autowired(name = "tenantId")
    var tenantId: String? = ""

    override fun getContentLayoutId(): Int {
        return R.layout.qd_mine_ac_house_detail
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initListeners() {
        viewModel.contentEvent.observe(this) { message ->
            onMemberListResult(message)
        }
        viewModel.messageLiveData.observe(this) {
            showDeleteConfirm(occupantId = it)
        }
    }

    override fun initData() {
        // Any value other than "1" hides the add-member button, including null when the extra is
        // absent.
        viewModel.showAddMemberButton.set(participantType=="1")
        viewModel.houseName.set(houseInfo)
        viewModel.loadDetail(houseId, tenantId)
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        setTitleText("房屋详情")
        binding.list.addItemDecoration(SimpleDividerItemDecoration(this))
        binding.banner.setBannerGalleryEffect( 16, 16, 1.0f)
    }

    private fun onMemberListResult(message: ActionMessage) {
        // Messages with any other action are ignored. A Success whose data is a non-empty list is
        // shown through a new MineHouseExtAdapter. An empty list, non-list data or a Failure hides
        // the banner, and any other non-success result leaves it as it is.
        if (message.action == 7) {
            val result = message.data
            val isSuccess = result is ApiResult.Success<*>
            when (isSuccess) {
                true -> {
                    // Generic types are erased, so at runtime this cast only checks that result is
                    // a Success; the check below then tests whether data is a list.
                    val successResult = result as ApiResult.Success<List<MineHouseExtBean>>
                    val data = successResult.data

                    if (data is List<*>) {
                        if (data.isNotEmpty()) {
                            val memberList = data as List<MineHouseExtBean>
                            val banner = MineHouseExtAdapter(memberList)
                            binding?.banner?.setAdapter(banner)
                            binding?.banner?.visibility = View.VISIBLE
                        } else {
                            binding?.banner?.visibility = View.GONE
                        }
                    } else {
                        // 处理类型不匹配的情况
                        binding?.banner?.visibility = View.GONE
                    }
                }

                // This branch does nothing in either case, because a Failure is handled by the
                // separate check after this when.
                false -> {
                    when (result) {
                        is ApiResult.Failure -> {
                        }

                        else -> {
                        }
                    }
                }
            }
            if (!isSuccess) {
                when (result) {
                    is ApiResult.Failure -> {
                        binding?.banner?.visibility = View.GONE
                    }

                    else -> {
                    }
                }
            }

        }
    }

    // 显示确认对话框
    private fun showDeleteConfirm(occupantId: String) {
        // An empty occupant id shows no dialog; the if guards only the dialog call.
        if (occupantId.isNotEmpty())
        DialogUtils.showCancelConfirmDialog(this,
            "删除提示",
            "确定要删除吗?",
            { dialog ->
                deleteMember(occupantId, dialog)
            })

    }

    // 删除住户
    private fun deleteMember(occupantId: String, dialog: QDUIDialog) {
        // The request pairs this screen's houseId with the occupant id received from
        // messageLiveData, and the view model carries out the deletion.
        val req = DeleteMemberReq(
            houseId = houseId,
            occupantId = occupantId
        )
        viewModel?.deleteMember(deleteMemberReq = req)
    }
}
