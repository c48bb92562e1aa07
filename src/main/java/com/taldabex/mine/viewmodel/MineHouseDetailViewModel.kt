/*
 * Backs a house detail screen: loadDetail stores the unit and tenant ids, fetches a tenant token,
 * and with that token fetches the house detail and its extension data, filling the occupant
 * adapter and switching between loading and content states. The token, community id and ids are
 * shared state that the three binding commands read to build web page URLs, so they only carry
 * loaded values once loadDetail has succeeded. deleteMember removes an occupant and then reruns
 * loadDetail with the stored ids to refresh the list.
 */
package com.taldabex.mine.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.mine.adapter.MineHouseOccupantAdapter
import com.taldabex.mine.bean.DeleteMemberReq
import com.taldabex.mine.bean.MineHouseDetailInfoBean
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.common.util.ToastHelper
import app.constant.H5Urls
import app.mine.repository.HouseRepository
import app.webview.WebNavigator
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.launch

class MineHouseDetailViewModel : BaseViewModel<HouseRepository>() {

    /**
     * 成员列表的绑定数据
     */
    val occupantAdapter = MineHouseOccupantAdapter(arrayListOf())


    /**
     * Filled from the token response in loadDetail and passed to every web page opened here and to
     * the occupant adapter.
     */
    var tenantToken: String = ""

    /**
     * 在详情名称绑定
     */
    var houseName = ObservableField("")

    /*
    展示添加成员按钮
     */
    var showAddMemberButton = ObservableField(true)

    val messageLiveData = MutableLiveData("")

    /**
     * Set only by saveDetailInfo from a successful detail response, then also given to the adapter
     * as its projectId.
     */
    var communityId = ""

    /**
     * 房屋Id
     */
    var unitId = ""

    /**
     * 租客Id
     */
    var tenantId = ""

    /**
     * 跳转H5页面
     */
    val addMemberCommand = BindingCommand<View> { _ ->
        val url = String.format(H5Urls.addHouseUrl, communityId, unitId)
        WebNavigator.openWebView(ActivityUtils.getTopActivity(), url, tenantToken, communityId)
    }
    /**
     * 跳转H5页面
     */
    val repairRecordCommand = BindingCommand<View> { _ ->
        val url = String.format(H5Urls.repairRecordUrl, communityId)
        WebNavigator.openWebView(ActivityUtils.getTopActivity(), url, tenantToken, communityId)
    }
    /**
     * 跳转H5页面
     */
    val shareCommand = BindingCommand<View> { _ ->
        val url = String.format(H5Urls.loginUrl, communityId)
        WebNavigator.openWebView(ActivityUtils.getTopActivity(), url, tenantToken, communityId)
    }


    /**
     * 解绑/删除成员
     */
    fun deleteMember(deleteMemberReq: DeleteMemberReq) {
        showLoading()
        viewModelScope.launch {
            when (val result = repository.deleteHouseMember2(deleteMemberReq)) {
                is ApiResult.Success<*> -> {
                    showContent()
                    ToastHelper.showText("删除成功")
                    // Reloads with the ids stored by the previous loadDetail call, so loadDetail
                    // must have run first for the refresh to target the same house.
                    loadDetail(unitId, tenantId)
                }
                is ApiResult.Failure -> {
                    showContent()
                    ToastHelper.showText(result.errorMsg)
                }
                else -> {}
            }
        }
    }

    /**
     * 保存传递过来的数据
     */
    private fun saveDetailInfo(
        info: MineHouseDetailInfoBean,
    ) {
        // toString keeps the community id as text whatever type the bean holds.
        this.communityId = info.communityId.toString()
        occupantAdapter.projectId = communityId
    }

    /**
     * 加载数据，并展示
     */
    fun loadDetail(unitId: String?, tenantId: String?) {
        // A null argument becomes the text "null" through toString, which is then stored and
        // handed to the adapter.
        this.unitId = unitId.toString()
        this.tenantId = tenantId.toString()
        occupantAdapter.roomId = this.unitId
        occupantAdapter.tenantId = this.tenantId
        // The adapter receives the ids, the token and this view model, so its rows can work with
        // the same house and tenant.
        occupantAdapter.viewModel = this
        showLoading()
        // The calls are chained: the token result becomes tenantToken, which both detail requests
        // below need, so they only start after it succeeds.
        repository.getTenantToken(tenantId, {
            when (it) {
                is ApiResult.Success<*> -> {
                    tenantToken = it.data.toString()
                    occupantAdapter.authToken = tenantToken

                    repository.getHouseDetail(tenantToken, unitId, {
                        when (it) {
                            is ApiResult.Success<*> -> {
                                // Only a MineHouseDetailInfoBean payload updates the list, and the
                                // loading state ends either way.
                                when (val data = it.data) {
                                    is MineHouseDetailInfoBean -> {
                                        saveDetailInfo(data)
                                        occupantAdapter.setList(data.occupantList)
                                    }
                                }
                                showContent()
                            }

                            is ApiResult.Failure -> {
                                showContent()
                            }
                        }
                    })
                    // 获取家庭成员的拓展信息
                    repository.getHouseDetailExt(tenantToken, unitId) {
                        // The extension result is passed through unchanged inside an ActionMessage
                        // on contentEvent, and this request does not depend on the detail result.
                        contentEvent.value  = ActionMessage(7, it)
                    }
                }
                is ApiResult.Failure -> {
                    // Without a token neither detail request is made, so the list keeps its
                    // previous contents.
                    showContent()
                    ToastHelper.showText(it.errorMsg)
                }
            }
        })
    }
}
