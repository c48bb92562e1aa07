/*
 * Backs a form in which the signed-in user applies to be bound to a room as a member. Text
 * watchers copy the real name and message into plain fields, and the name watcher also toggles
 * submitEnabled. One binding command dispatches clicks by view id, either to the country-code
 * sheet or to submission. The sheet's confirm callback writes the checked entry into countryCode
 * and countryLabel, which submitCertification reads when it builds BindRoomReq. On success the
 * repository callback shows a toast, posts an action message, signals a LiveBus channel and may
 * navigate to the main screen.
 */
package com.taldabex.owner.certification.viewmodel

import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.certification.repository.AddMemberRepository
import app.session.UserSession
import com.taldabex.commonlib.global.ServiceHelper
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import app.common.util.UiHelper
import app.base.ui.dialog.sheet.BaseSheetBuilder
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.SelectCountryCodePopAdapter
import com.taldabex.commonlib.bean.RoomBean
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.entity.CountryCodeBean
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.owner.certification.R
import com.taldabex.owner.certification.bean.BindRoomReq
import com.taldabex.qdui.dialog.actionsheet.QDBottomSheet
import com.blankj.utilcode.util.StringUtils

class AddMemberViewModel : BaseViewModel<AddMemberRepository>() {
    /**
     * The layout shows this character count, while messageText keeps the text that is sent as the
     * request's message.
     */
    var messageLength = ObservableField(0)
    var houseName = ObservableField("")
    var hint = ObservableField("")
    var resultLiveData: MutableLiveData<Int?> = MutableLiveData()
    var messageText = ""
    var realName = ""
    var submitEnabled = ObservableField(false)
    var roomBean: RoomBean? = null
    /**
     * Passed unchanged into the request and defaults to 0; roomBean and fromType are likewise
     * public and are not set here.
     */
    var memberType = 0
    var remark = ObservableField<String>()
    var fromType: String? = ""
    // The phone the application is made with (sent as BindRoomReq.phone); the layout shows it.
    var phone = ObservableField(UserSession.phone)

    /*手机区号*/
    var countryLabel = ObservableField("")
    /**
     * Defaults to "+86" until a sheet selection is confirmed; the sheet also receives it as the
     * current choice.
     */
    var countryCode = ObservableField("+86")
    private lateinit var selectCountryCodeDialog: QDBottomSheet
    /**
     * Shared with the adapter and handed to the sheet, so onConfirm reads the same entries the
     * user ticks.
     */
    private val countryCodes = ArrayList<CountryCodeBean>()
    private val countryCodeAdapter = SelectCountryCodePopAdapter(countryCodes)

    val messageWatcher: TextWatcher
    val realNameWatcher: TextWatcher
    val clickCommand: BindingCommand<*>

    init {
        //简单输入控件的监听
        messageWatcher = UiHelper.createTextWatcher { s ->
            messageLength.set(s.length)
            messageText = s.toString()
        }
        realNameWatcher = UiHelper.createTextWatcher {
            realName = it.toString()
            // Only emptiness counts here: typing "A" enables submit, and deleting it disables
            // submit again.
            submitEnabled.set(it.isNotEmpty())
        }
        // view的Click处理
        clickCommand = BindingCommand<View> { view ->
            when (view.id) {
                R.id.ll_country_select -> {
                    // The sheet is built on the first tap and again for a new activity; later taps
                    // reopen the same instance, so its list and adapter keep the last selection.
                    if (!::selectCountryCodeDialog.isInitialized || selectCountryCodeDialog.ownerActivity !== view.context) {
                        showCountryCodeDialog(view)
                    }
                    selectCountryCodeDialog.show()
                }
                R.id.btn_submit -> {
                    //认证申请-点击【提交】按钮
                    ServiceHelper.getUMStatisticsService().onEvent("qd_commit_apply_house_click", null)
                    // The statistics after this call run even when the name check returns early.
                    submitCertification()
                    val map = HashMap<String, String>()
                    map.put("click_page", "house")
                    map.put("click_position", "click_position_house_submit")
                    QDStatistics.reportEvents("click_event", map)
                }
            }
        }
    }

    //提交认证请求
    private fun submitCertification() {
        // Only the real name is checked here; messageText may still be empty when the request is
        // sent.
        if (realName.isNullOrEmpty()) {
            ToastHelper.showText("名字不能为空")
            return
        }
        // With a null roomBean, the house id becomes the string "null" and the tenant id is passed
        // as null.
        val bindRoomReq = BindRoomReq(
            roomBean?.houseId.toString(),
            memberType,
            messageText,
            UserSession.phone,
            realName,
            roomBean?.tenantId,
            countryCode.get() as String
        )
        this.repository.bindRoom(bindRoomReq) {
            // Any Exception result ends the callback without a toast, event or navigation.
            if (it is Exception) return@bindRoom
            ToastHelper.showText("您的认证申请已提交，请等候业主审核")
            messageEvent.value = ActionMessage(2)
            // Pushes true to every listener of this channel, so other screens can react to the
            // submitted application.
            LiveBus.getInstance()
                .getChannel("key_certification_success", Boolean::class.java)
                .value = true
            // Any other value, including the default "" or null, leads to the main screen.
            if (fromType != "from_type_mine") {
                //进入首页
                RouteNavigator.goToMain()
            }
        }
    }

    /**
     * 展示区号选择dialog
     * */
    private fun showCountryCodeDialog(view: View) {
        selectCountryCodeDialog = DialogUtils.createCountryCodeDialog(
            view,
            countryCode.get() as String,
            countryCodes,
            countryCodeAdapter,
            object : BaseSheetBuilder.OnSheetClickListener {
                override fun onConfirm() {
                    // Takes the first entry whose check flag is set; if none is set, countryCode
                    // and countryLabel keep their previous values.
                    for (bean in countryCodes) {
                        if (!bean.check) {
                            continue
                        }
                        countryCode.set(bean.countryCode)
                        // The label is formatted from the string resource with the country name
                        // first and the code second.
                        countryLabel.set(
                            String.format(
                                StringUtils.getString(R.string.select_country_name),
                                bean.countryName,
                                bean.countryCode
                            )
                        )
                        break
                    }
                }

                // Cancelling changes nothing, so the earlier code and label stay in place.
                override fun onCancel() {
                }
            })
    }
}
