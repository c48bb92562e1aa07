/*
 * Loads the user's parking spaces page by page into parkingAdapter and reports paging state
 * through loadStatus, which the view observes. loadParkingList reads pageIndex, so the caller sets
 * the page before calling it; page 1 replaces the list and later pages append to it.
 */
package com.taldabex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.util.EmptyView
import app.mine.repository.MineParkingRepository
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.mine.R
import com.taldabex.mine.adapter.MineParkingAdapter
import com.taldabex.mine.bean.MineHouseInfoBean

/**
 *    desc   : 我的车位
 */
class MineParkingViewModel : BaseViewModel<MineParkingRepository>() {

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

    var parkingAdapter = MineParkingAdapter(ArrayList())

    /**
     * 当前页数
     */
    var pageIndex: Int = 1

    /**
     * The isShowLoading flag only decides whether the loading view is shown; showContent is called
     * in every callback either way.
     */
    fun loadParkingList(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoading()
        }
        repository.getMineParkingList(pageIndex) { result ->
            showContent()
            // This value is overwritten below in every case except when current or pages is
            // missing, in which case loadDone remains.
            loadStatus.setValue(loadDoneStatus)
            // A result of any other type, including null, clears the list, shows the parking empty
            // view and posts noLoad.
            if (result is MineHouseInfoBean) {
                if (pageIndex == 1) {
                    if (result.records == null || result.records!!.isEmpty()) {
                        //设置空布局
                        parkingAdapter.setList(null)
                        parkingAdapter.setEmptyView(EmptyView.createEmptyView(getString2(R.string.no_parking_data)))
                        loadStatus.setValue(noLoadStatus)
                    } else {
                        parkingAdapter.setList(result.records)
                    }
                } else {
                    parkingAdapter.addData(result.records!!)
                }
                val currentPage = result.current
                val totalPage = result.pages
                if (currentPage != null && totalPage != null) {
                    // With current 4 and pages 4 the state becomes noMoreData; with current 1 and
                    // pages 4 it becomes canLoad.
                    if (currentPage >= totalPage) {
                        loadStatus.setValue(noMoreDataStatus)
                    } else {
                        loadStatus.setValue(canLoadStatus)
                    }
                }
            } else {
                //设置空布局
                parkingAdapter.setList(null)
                parkingAdapter.setEmptyView(EmptyView.createEmptyView(getString2(R.string.no_parking_data)))
                loadStatus.setValue(noLoadStatus)
            }
        }
    }
}
