/*
 * Shows one of three house lists, chosen by listType: houses the user holds (paged), houses the
 * user applied for, and applications awaiting the user's review. loadList asks the repository for
 * the data, and its callback fills the shared houseAdapter and posts a loadStatus value that the
 * view reads to decide whether more pages can load. The init block wires the row buttons and row
 * clicks; each action button calls a repository write, and its result goes to handleActionResult,
 * which reloads from page 1 unless the result is an Exception. Refusing only posts the row to
 * selectedApplyHouse, so the view can collect a reason and then call rejectApply.
 */
package com.taldabex.mine.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import app.common.util.EmptyView
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import app.constant.H5Urls
import app.mine.repository.HouseApplyRepository
import app.webview.WebNavigator
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.BaseBean
import com.taldabex.mine.R
import com.taldabex.mine.adapter.MineHouseAdapter
import com.taldabex.mine.bean.MineApplyHouseBean
import com.taldabex.mine.bean.MineHouseBean
import com.taldabex.mine.bean.MineHouseDetailBean

class MineHouseListViewModel : BaseViewModel<HouseApplyRepository>() {

    /**
     * Selects the branch in loadList (0, 1 or 2) and is passed on when an application row is
     * opened; set it before calling loadList.
     */
    var listType: Int = 0

    /**
     * 加载完成
     */
    val loadDoneStatus = "loadDone"

    /**
     * 可加载
     */
    val canLoadStatus = "canLoad"

    /**
     * 没有更多数据了
     */
    val noMoreDataStatus = "noMoreData"

    /**
     * 没有数据，不可加载
     */
    val noLoadStatus = "noLoad"

    /**
     * 加载状态
     */
    var loadStatus: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * 当前选中的审核房屋
     */
    var selectedApplyHouse: MutableLiveData<MineApplyHouseBean> = MutableLiveData<MineApplyHouseBean>()

    /**
     * One adapter serves all three list types, so it holds both MineApplyHouseBean and
     * MineHouseBean rows.
     */
    var houseAdapter = MineHouseAdapter(ArrayList())

    /**
     * 当前页数
     */
    var pageIndex: Int = 1

    init {
        //操作按钮点击事件
        houseAdapter.setOnOperationClickListener(object : MineHouseAdapter.OperationListener {
            override fun onPass(item: MineApplyHouseBean) {
                //通过
                showLoading()
                // rejectApply makes the same reviewHouse call, but with code 2 and the user's
                // reason instead of 1 and an empty string.
                repository.reviewHouse(item.id.toString(), 1, "") { any ->
                    handleActionResult(any)
                }
            }

            // No request is made here; observers of selectedApplyHouse are expected to gather a
            // reason and call rejectApply.
            override fun onRefuse(item: MineApplyHouseBean) {
                //拒绝
                selectedApplyHouse.setValue(item)
            }

            override fun onCancelApply(item: MineApplyHouseBean) {
                //取消申请
                showLoading()
                repository.cancelHouseApply(item.id.toString()) { any -> handleActionResult(any) }
            }

            override fun onWithdraw(item: MineApplyHouseBean) {
                //撤销申请
                showLoading()
                repository.deleteHouseApply(item.id.toString(), 2) { any -> handleActionResult(any) }
            }

            override fun onDelete(item: MineApplyHouseBean) {
                //删除
                showLoading()
                repository.deleteHouseApply(item.id.toString(), 3) { any ->
                    ToastHelper.showText(getString2(R.string.delete_apply_success))
                    handleActionResult(any)
                }
            }

            // Only opens the web page in the topmost activity; the list is not reloaded.
            override fun onActivate(item: MineHouseBean) {
                //激活账号
                val activity = ActivityUtils.getTopActivity()
                WebNavigator.openUrl(activity, H5Urls.activationProveUrl)
            }
        })

        //我的房屋列表Item点击事件
        houseAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<BaseBean> {
            // Dispatches on the bean's runtime type because the adapter mixes both row kinds;
            // position is not used.
            override fun onItemClick(item: BaseBean, position: Int) {
                if (item is MineApplyHouseBean) {
                    RouteNavigator.goToApplyHouseDetail(item.id, listType)
                } else if (item is MineHouseBean) {
                    RouteNavigator.goToHouseDetail(item.houseId, item.tenantId, item.accipantType.toString(), buildHouseDescription(item))
                }
            }
        })
    }

    /**
     * 构造房屋描述
     */
    private fun buildHouseDescription(item: MineHouseBean): String {
        // Joins the non-empty parts with no separator, in the order community, building, unit,
        // floor, name. For example, "A" + "1" + "2" with floor and name empty gives "A12".
        val houseDes = StringBuffer()
        if (!TextUtils.isEmpty(item.communityName)) {
            houseDes.append(item.communityName)
        }
        if (!TextUtils.isEmpty(item.buildingName)) {
            houseDes.append(item.buildingName)
        }
        if (!TextUtils.isEmpty(item.unitName)) {
            houseDes.append(item.unitName)
        }
        if (!TextUtils.isEmpty(item.floorName)) {
            houseDes.append(item.floorName)
        }
        if (!TextUtils.isEmpty(item.name)) {
            houseDes.append(item.name)
        }
        return houseDes.toString()
    }

    /**
     * 加载我名下的房屋列表、申请房屋列表、审核房屋列表
     */
    fun loadList(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoading()
        }
        // Only list 0 is paged by pageIndex; lists 1 and 2 fetch everything in one call.
        when (listType) {
            0 -> {
                //我名下的房屋
                repository.getMineHouseList(pageIndex) { any ->
                    showContent()
                    // loadDone is posted first and may then be replaced by noLoad, noMoreData or
                    // canLoad; if current or pages is null, it stays loadDone.
                    loadStatus.setValue(loadDoneStatus)
                    // Any other result, including null, clears the list, shows the empty view and
                    // posts noLoad.
                    if (any is MineHouseDetailBean) {
                        if (any.detailPage != null) {
                            // Page 1 replaces the adapter contents, while later pages are appended
                            // to them.
                            if (pageIndex == 1) {
                                if (any.detailPage!!.records == null || any.detailPage!!.records!!.isEmpty()) {
                                    //设置空布局
                                    houseAdapter.setList(null)
                                    houseAdapter.setEmptyView(EmptyView.createEmptyView(getString2(R.string.no_data)))
                                    loadStatus.setValue(noLoadStatus)
                                } else {
                                    houseAdapter.setList(any.detailPage!!.records)
                                }
                            } else {
                                houseAdapter.addData(any.detailPage!!.records!!)
                            }
                            val currentPage = any.detailPage!!.current
                            val totalPage = any.detailPage!!.pages
                            if (currentPage != null && totalPage != null) {
                                // With current 3 and pages 3 this posts noMoreData; with current 2
                                // and pages 3 it posts canLoad.
                                if (currentPage >= totalPage) {
                                    loadStatus.setValue(noMoreDataStatus)
                                } else {
                                    loadStatus.setValue(canLoadStatus)
                                }
                            }
                        }
                        // 是否是业主
                        LiveBus.getInstance().getChannel("key_is_owner", Boolean::class.java).value = any.isOwner
                    } else {
                        //设置空布局
                        houseAdapter.setList(null)
                        houseAdapter.setEmptyView(EmptyView.createEmptyView(getString2(R.string.no_data)))
                        loadStatus.setValue(noLoadStatus)
                    }
                }
            }
            1 -> {
                //申请房屋
                repository.getApplyHouseList { any ->
                    showListResult(any, getString2(R.string.no_apply_house))
                }
            }
            2 -> {
                //审核房屋
                repository.getReviewHouseList { any ->
                    showListResult(any, getString2(R.string.no_review_house))
                }
            }
        }
    }

    /**
     * Lists 1 and 2 are not paged, so loadStatus stays loadDone even when the list is empty.
     */
    private fun showListResult(any: Any?, tip: String) {
        showContent()
        loadStatus.setValue(loadDoneStatus)
        if (any is List<*> && any.isNotEmpty()) {
            //有数据
            houseAdapter.setList(any as ArrayList<BaseBean>)
        } else {
            //没有数据，显示空布局
            houseAdapter.setList(null)
            houseAdapter.setEmptyView(EmptyView.createEmptyView(tip))
        }
    }

    /**
     * 拒绝申请
     */
    fun rejectApply(item: MineApplyHouseBean, reason: String) {
        showLoading()
        repository.reviewHouse(item.id.toString(), 2, reason) { any -> handleActionResult(any) }
    }

    /**
     * Any result that is not an Exception counts as success, null included: paging restarts at 1
     * and the current list reloads with the loading view. On an Exception only the loading view is
     * dismissed.
     */
    fun handleActionResult(any: Any?) {
        if (any !is Exception) {
            pageIndex = 1
            loadList(true)
        } else {
            showContent()
        }
    }

}
