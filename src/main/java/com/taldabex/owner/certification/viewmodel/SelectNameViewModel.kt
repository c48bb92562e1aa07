/*
 * Lets the user pick one name from nameAdapter and confirm it to bind that person through the
 * repository. Row clicks keep a single selected NameBean in selectedName. Confirm shows a toast
 * prompt when nothing is chosen and otherwise calls submitName. On a non-exception result,
 * onCertificationSuccess navigates to the main screen unless fromType is "from_type_mine", sends
 * ActionMessage(2) and sets true on the key_certification_success and key_select_name_success
 * channels.
 */
package com.taldabex.owner.certification.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.certification.repository.SelectNameRepository
import app.common.util.FormatUtils
import app.session.UserSession
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.BaseAdapter
import com.taldabex.commonlib.bean.NameBean
import com.taldabex.owner.certification.adapter.SelectNameAdapter
import com.taldabex.owner.certification.bean.BindPersonNameReq

class SelectNameViewModel : BaseViewModel<SelectNameRepository>() {
    var nameAdapter:SelectNameAdapter = SelectNameAdapter(java.util.ArrayList<NameBean>())
    var nameText = ObservableField("")
    val confirmCommand = BindingCommand<View?>({ view -> onConfirmClick(view) })
    var fromType: String = ""
    var selectedName: NameBean? = null

    init {
        // The header text shows the session phone masked by FormatUtils, not a name.
        nameText.set(FormatUtils.maskPhone(UserSession.phone))
        //绑定事件
        nameAdapter.setOnItemClickListener(object : BaseAdapter.OnItemClickListener<NameBean> {
            override fun onItemClick(item: NameBean, position: Int) {
                // Clearing every row before marking the clicked one keeps exactly one row
                // selected; the full refresh also redraws the row that was selected before.
                for (obj in nameAdapter.data) {
                    obj.selected = false
                }
                item.selected = true
                selectedName = item
                nameAdapter.notifyDataSetChanged()
            }
        })
    }

    private fun submitName() {
        showLoading()
        // All four request fields come from selectedName, which onConfirmClick has already checked
        // is non-null.
        val personNameReq = BindPersonNameReq(
            personId = selectedName?.personId,
            personName = selectedName?.personName, phone = selectedName?.phone, tenantId = selectedName?.tenantId
        )
        repository.bindPersonName(personNameReq) {
            it ->
            showContent()
            // Any result that is not an Exception counts as success; on an Exception only the
            // loading state is hidden and the screen stays as it is.
            if(it !is Exception){
                onCertificationSuccess()
            }
        }

    }

    private fun onCertificationSuccess() {
        // Navigation to the main screen runs before the message is sent and before the two LiveBus
        // flags are set.
        if (fromType != "from_type_mine") {
            RouteNavigator.goToMain()
        }
        messageEvent.value = ActionMessage(2)
        LiveBus.getInstance().getChannel("key_certification_success", Boolean::class.java)
            .setValue(true)
        LiveBus.getInstance().getChannel("key_select_name_success", Boolean::class.java)
            .setValue(true)
    }

    private fun onConfirmClick(view: View?) {
        if (selectedName != null) {
            submitName()
        } else {
            ToastHelper.showText("请先选择姓名")
        }
    }
}
