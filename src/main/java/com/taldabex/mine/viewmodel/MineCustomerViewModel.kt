/*
 * Serves a contact screen with two taps routed through clickHandler. The property tap logs an
 * event, fetches the community's property phone list in viewModelScope and shows it in a bottom
 * sheet whose entries dial the chosen number. The customer tap opens a chat through
 * RouteNavigator.startUdeskChat. Guests and users with incomplete profiles go straight in with
 * placeholder details, while everyone else first loads their house list so the chat receives a
 * community/role summary.
 */
package com.taldabex.mine.viewmodel

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.command.BindingCommand
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import app.common.util.UiHelper
import app.mine.repository.HouseApplyRepository
import app.session.UserSession
import com.taldabex.commonlib.global.ServiceHelper
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.bean.PropertyData
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.mine.R
import com.taldabex.mine.api.QdMineServiceCreator
import com.taldabex.mine.bean.MineHouseDetailBean
import com.taldabex.qdui.dialog.actionsheet.QDBottomSheet
import kotlinx.coroutines.launch

class MineCustomerViewModel : BaseViewModel<HouseApplyRepository>() {

    /**
     * The sheet is held in a field so its own number callback can dismiss it.
     */
    var propertySheet: QDBottomSheet? = null

    private fun onClick(view: View) {
        when (view.id) {
            R.id.tv_property -> {
                //物业联系电话
                ServiceHelper.getUMStatisticsService().onEvent("qd_contact_property_click", null)
                loadProperties(view.context)
            }

            R.id.tv_customer -> {
                //联系客服
                if (UserSession.isNotLoggedIn || UserSession.isProfileIncomplete) {
                    // A null or empty session phone falls back to "1", so the chat call never gets
                    // an empty phone.
                    val phone = UserSession.phone.orEmpty().ifEmpty { "1" }
                    RouteNavigator.startUdeskChat(
                        view.context,
                        "游客",
                        phone,
                        UserSession.getTenantId().orEmpty(),
                        "游客",
                        -1,
                        ""
                    )
                } else {
                    loadHouseInfo(view.context)
                }

            }
        }
    }

    /**
     * Loading ends on both Success and Failure. Only Success builds the sheet, using the context
     * of the tapped view.
     */
    private fun loadProperties(context: Context) {
        showLoading()
        viewModelScope.launch {
            val result = QdMineServiceCreator.apiService.myPropertyPhoneList(UserSession.communityId)
            if (result is ApiResult.Success) {
                showContent()
                val data = result.data
                showPropertySheet(context, data)
            } else if (result is ApiResult.Failure) {
                ToastHelper.showText(result.errorMsg)
                showContent()
            }
        }
    }

    /**
     * Maps householder type codes 1 to 4 to role strings. Every other value, including the 0 that
     * stands in for a null type, gives role_other.
     */
    private fun getRoleName(context: Context, role: Int): String {

        return when (role) {
            1 -> {
                context.getString(R.string.role_owner)
            }

            2 -> {
                context.getString(R.string.role_member)
            }

            3 -> {
                context.getString(R.string.role_friend)
            }

            4 -> {
                context.getString(R.string.role_tenants)
            }

            else -> {
                context.getString(R.string.role_other)
            }
        }
    }

    private fun loadHouseInfo(context: Context) {
        showLoading()
        // Asks for page 1 with a page size of 1000 and casts the callback value to
        // MineHouseDetailBean.
        repository.getMineHouseList(1, 1000) {
            showContent()
            val sb = StringBuilder()
            val page = (it as MineHouseDetailBean).detailPage
            // Each record appends "community/role,", so records A as owner and B as tenant give
            // "A/<role_owner>,B/<role_tenants>," with a trailing comma. A null page or record list
            // leaves the summary empty, and the chat still opens.
            page?.records?.forEach { item ->
                sb.append(item.communityName).append("/")
                    .append(getRoleName(context, item.householderType ?: 0)).append(",")
            }
            RouteNavigator.startUdeskChat(
                context,
                UserSession.userName,
                UserSession.phone,
                UserSession.getTenantId().orEmpty(),
                UserSession.userName,

                -1,
                sb.toString()
            )
        }
    }

    private fun showPropertySheet(context: Context, propertyInfo: PropertyData) {
        // The sheet is created anew for each PropertyData with the current context.
        propertySheet = DialogUtils.createContactDialog(
            context,
            propertyInfo
        ) {
            // The number is dialed before the sheet is dismissed. The sheet is reached through the
            // field because it is still being built when this lambda is created.
            UiHelper.callPhoneNumber(context, it)
            propertySheet?.dismiss()
        }
        propertySheet?.show()
    }

    val clickHandler = BindingCommand<View> { it ->
        onClick(it)
    }
}
