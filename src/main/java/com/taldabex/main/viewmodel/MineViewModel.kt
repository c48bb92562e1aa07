/*
 * Backs the "mine" profile screen with observable fields that the layout binds to. getData loads
 * the house/car counts and the user profile concurrently and fills those fields. clickHandler
 * routes taps by view id to navigation, login-gated pages and click statistics. WeChat binding
 * turns on openId: when it is empty, a tap starts a login through the auth service and
 * handleWechatCode sends the returned code to the repository. When openId is set, a tap shows a
 * confirm dialog and then unbindWechat clears it. openId is shared state written by the profile
 * load, the bind and the unbind.
 */
package com.taldabex.main.viewmodel

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.global.ServiceHelper
import com.taldabex.commonlib.service.auth.AuthService
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.main.R
import com.taldabex.main.entity.BindData
import com.taldabex.main.entity.MineData
import com.taldabex.main.request.ReqWechat
import com.taldabex.qdui.dialog.dialog.QDUIDialog
import app.base.command.BindingCommand
import app.base.command.ParamAction
import app.session.UserSession
import app.common.util.RouteNavigator
import app.common.util.FormatUtils
import app.common.util.ToastHelper
import app.constant.H5Urls
import app.webview.WebNavigator
import app.main.repository.MineRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel<MineRepository>() {

    companion object {
        const val TAG = "MineViewModel"
    }

    val avatarUrl = ObservableField<String>()
    var wechatStatus = ObservableField<String>()
    var displayName = ObservableField<String>("")
    var phone = ObservableField<String>("")
    var houseInfo = ObservableField<String>("")
    var carInfo = ObservableField<String>("")
    /**
     * Empty means no WeChat account is bound, and that choice routes the mine_wechat tap.
     * bindUserData and handleWechatCode fill it and unbindWechat resets it to empty.
     */
    var openId : String = ""
    /**
     * Becomes true only after a successful profile load in bindUserData; nothing in this class
     * sets it back to false.
     */
    var profileLoaded = ObservableField(false)

    /**
     * Fetched from ServiceHelper on the first WeChat login and reused for every later login.
     */
    private var authService: AuthService? = null

    override fun clearRepository() {
        super.clearRepository()
    }

    /**
     * Ids not listed in the when do nothing. In the cl_top branch the statistics report sits
     * outside the loginIfNeeded callback, so it runs on every tap, whatever the login outcome.
     */
    var clickHandler: BindingCommand<View> = BindingCommand(ParamAction<View> {
        when (it.id) {
            R.id.cl_top -> {
                UserSession.loginIfNeeded(true) {
                    ARouter
                        .getInstance()
                        .build("/mine/MineUserInfoActivity")
                        .navigation()
                }
                val map = hashMapOf(Pair("click_page", "mine"),Pair("click_position", "click_mine_avatarClick"))
                QDStatistics.reportEvents("click_event",map)
            }

            R.id.mine_wechat -> {
                UserSession.loginIfNeeded {
                    if (openId.isNullOrEmpty()){
                        startWechatLogin(it)
                    } else {
                        // Requires the tapped view's context to be an Activity, because the cast
                        // has no fallback.
                        showUnbindDialog(it.context as Activity)
                    }
                }
            }

            R.id.mine_customer -> {
                RouteNavigator.goToCustomerGuide()
                val map = hashMapOf(Pair("click_page", "mine"),Pair("click_position", "click_position_indesk"))
                QDStatistics.reportEvents("click_event",map)
            }
            R.id.ll_house -> {
                RouteNavigator.goToMineHouse()
                //住户埋点
                ServiceHelper.getUMStatisticsService().onEvent("qd_mine_house_click", null)
                val map = hashMapOf(Pair("click_page", "mine"),Pair("click_position", "click_house"))
                QDStatistics.reportEvents("click_event",map)
            }
            R.id.ll_car -> {
                RouteNavigator.goToParking()
                //车位埋点
                ServiceHelper.getUMStatisticsService().onEvent("qd_mine_parking_click", null)
                val map = hashMapOf(Pair("click_page", "mine"),Pair("click_position", "click_carport"))
                QDStatistics.reportEvents("click_event",map)
            }

            R.id.iv_setting -> {
                RouteNavigator.goToMineSetting()
                val map = hashMapOf(Pair("click_page", "mine"),Pair("click_position", "click_settings"))
                QDStatistics.reportEvents("click_event",map)
            }

            R.id.mine_active -> {
                UserSession.loginIfNeeded(true) {
                    WebNavigator.openUrl(ActivityUtils.getTopActivity(), H5Urls.activityUrl)
                }
            }

            R.id.mine_bill -> {
                UserSession.loginIfNeeded(true) {
                    WebNavigator.openUrl(ActivityUtils.getTopActivity(), H5Urls.invoiceUrl)
                }
            }
        }
    })

    /**
     * The dialog title is passed empty. Only the confirm callback is wired, so it is the only path
     * that leads to unbinding.
     */
    private fun showUnbindDialog(activity : Activity) {
        val content = getString2(R.string.qd_main_mine_wechat_unbind_content)
        DialogUtils.showCancelConfirmDialog(activity, "", content,
            { dialog ->
                this.onUnbindConfirmed(dialog)
            })
    }

    private fun onUnbindConfirmed(dialog : QDUIDialog?) {
        unbindWechat()
    }

    /**
     * The loading state is shown and then replaced by content before login is called. So no
     * loading indicator covers the external auth screen. Success hands the result map to
     * handleWechatCode and failure shows the error message as a toast.
     */
    private fun startWechatLogin(view : View) {
        if (authService == null) {
            authService =  ServiceHelper.getAuthService()
        }
        showLoading()
        authService?.let {
            showContent()
            // Requires the view's context to be an AppCompatActivity for the auth service call.
            it.login(view.context as AppCompatActivity, {successMap->
                handleWechatCode(successMap)
            },{errorMessage->
                showContent()
                ToastHelper.showText(errorMessage)
            })
        }
    }

    private fun handleWechatCode(map: Map<String, String>) {
        // If the login result has no "code" entry, an empty code is still sent to the repository.
        val code = map["code"] ?: ""
        val reqWechat = ReqWechat(code = code)
        repository.loginWechat(reqWechat,{result->
            when(result){
                is ApiResult.Success<*> -> {
                    // Casts without a check, so loginWechat must deliver BindData on success. A
                    // null openId becomes an empty string, which keeps the account counted as
                    // unbound.
                    val bindData = result.data as BindData
                    openId = bindData.openId.orEmpty()
                    wechatStatus.set(this.getString2(R.string.qd_main_mine_wechat_unbind))
                }

                is ApiResult.Failure -> {
                    ToastHelper.showText(result.errorMsg)
                }
            }
        })
    }

    private fun unbindWechat() {
        showLoading()
        // showContent runs before the result is inspected, so the loading state set above is
        // cleared on both success and failure.
        repository.unbindWechat({result->
            showContent()
            when(result){
                is ApiResult.Success<*> -> {
                    openId = ""
                    wechatStatus.set(this.getString2(R.string.qd_main_mine_wechat_bind))
                }

                is ApiResult.Failure -> {
                    ToastHelper.showText(result.errorMsg)
                }
            }
        })
    }

    /**
     * Returns the profile on success and null otherwise. getData ignores the return value, so only
     * the bound fields matter.
     */
    private suspend fun getUserInfo() : MineData? {
        val result = repository.getUserInfo()
         when(result){
            is ApiResult.Success -> {
                // Both known outcomes hide loading, while the else branch leaves the view state
                // untouched for any other ApiResult type.
                showContent()
                bindUserData(result.data)
                return result.data
            }
             is ApiResult.Failure -> {
             showContent()
             }
             else -> {}
        }
        return null
    }

    private suspend fun getHouseCarInfo() {
        val result = repository.getHouseCarInfo()
        when(result){
            is ApiResult.Success -> {
                val bindInfo = result.data
                showContent()
                // The counts go in as format arguments. For example, houseCount 2 fills the
                // qd_main_mine_binding template with 2.
                houseInfo.set(this.getFormattedString(R.string.qd_main_mine_binding, bindInfo.houseCount))
                carInfo.set(this.getFormattedString(R.string.qd_main_mine_car_binding, bindInfo.parkingCount))
            }
            is ApiResult.Failure -> {
                showContent()
            }
            else -> {}
        }
    }

    private fun bindUserData(data: MineData) {
        avatarUrl.set(data.headPic)
        // Picks the first non-empty value in this order: nickname, then name, then the visitor
        // string. An empty nickname with a non-empty name shows the name.
        val displayNameValue = when {
            !data.nickname.isNullOrEmpty() -> data.nickname
            !data.name.isNullOrEmpty() -> data.name
            else -> this.getString2(R.string.qd_main_home_visitor)
        }
        displayName.set(displayNameValue)
        // A null phone sets the field to null. Otherwise the masked form from FormatUtils is
        // shown.
        phone.set(data.phone?.let { FormatUtils.maskPhone(it) })

        profileLoaded.set(true)
        // openId is only overwritten when the profile carries a non-empty value. In the else
        // branch the label changes to the bind text and openId keeps whatever it held before.
        if (!data.openId.isNullOrEmpty()) {
            openId = data.openId
            wechatStatus.set(this.getString2(R.string.qd_main_mine_wechat_unbind))
        } else {
            wechatStatus.set(this.getString2(R.string.qd_main_mine_wechat_bind))
        }
    }

    /**
     * Each async runs one request as a child of the same launch, inside viewModelScope, so both
     * requests run concurrently. Each request calls showContent when it finishes, so loading ends
     * as soon as the faster one returns. The Deferred results are never awaited.
     */
    fun getData(){
        showLoading()
        viewModelScope.launch{
            async {
                getHouseCarInfo()
            }
            async {
                getUserInfo()
            }
        }
    }
}
