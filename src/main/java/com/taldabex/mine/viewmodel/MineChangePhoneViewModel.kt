/*
 * Drives a change-phone screen. The phone field's text watcher keeps the typed number and its
 * length, and calls updateSubmitState on each change to toggle submitEnabled; confirming a country
 * code does the same. Taps reach onClick through clickHandler, which either opens the country-code
 * sheet or requests a verification code. The sheet, its adapter and onConfirm share the one
 * countryCodes list, so the item flagged as checked there becomes the new countryCode. Only a
 * successful code request moves on to the code-entry screen.
 */
package com.taldabex.mine.viewmodel

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.base.command.BindingCommand
import app.common.util.FormatUtils
import app.common.util.RouteNavigator
import app.common.util.ToastHelper
import app.common.util.UiHelper
import app.mine.repository.MineChangePhoneRepository
import app.base.ui.dialog.sheet.BaseSheetBuilder

import com.blankj.utilcode.util.Utils
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.adapter.SelectCountryCodePopAdapter
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.entity.CountryCodeBean
import com.taldabex.mine.R
import com.taldabex.mine.request.SendVerifyCode
import com.taldabex.qdui.dialog.actionsheet.QDBottomSheet

class MineChangePhoneViewModel : BaseViewModel<MineChangePhoneRepository>() {

    var phoneInput = ObservableField("")
    private var phone = ""
    private var phoneLength = 0
    private var checkEnabled = true
    /**
     * This is lateinit because the sheet needs a View from a tap, so onClick checks isInitialized
     * before touching it.
     */
    private lateinit var selectCountryCodeDialog: QDBottomSheet

    var submitEnabled = ObservableBoolean(false)
    var countryCode = ObservableField("+86")
    private var countryCodes: ArrayList<CountryCodeBean> = ArrayList()
    private val countryCodeAdapter = SelectCountryCodePopAdapter(countryCodes)

    val phoneWatcher = UiHelper.createTextWatcher { s ->
        phone = s.toString()
        phoneLength = s.length
        updateSubmitState()
    }

    /**
     * The number is validated against the current country code first, so an invalid one shows a
     * toast and sends nothing. The same "3" value goes into the request and into goToGetCode.
     * showContent runs before the result is inspected, so loading ends whatever comes back.
     */
    private fun requestVerifyCode() {
        val code = countryCode.get() as String
        if (!FormatUtils.isPhoneNumber(code, phone)) {
            ToastHelper.showText(Utils.getApp().getString(R.string.qd_common_toast_tip_phone))
            return
        }
        showLoading()
        repository.sendVerifyCode(
            SendVerifyCode(code, phone, "3")
        ) {
            showContent()
            if (it is ApiResult.Success<*>) {
                RouteNavigator.goToGetCode(phone, code, "3")
            } else if (it is ApiResult.Failure) {
                ToastHelper.showText(it.errorMsg)
            }
        }
    }

    /**
     * Only the digit count is checked here. +86 needs exactly 11 digits and any other code needs 9
     * or 10, so +86 with 10 digits stays disabled while another code with 10 digits enables the
     * button. notifyChange fires listeners even when set left the value unchanged.
     */
    private fun updateSubmitState() {
        val lengthOk = if (countryCode.get() as String == "+86") {
            phoneLength == 11
        } else {
            phoneLength == 9 || phoneLength == 10
        }
        if (lengthOk && checkEnabled) {
            submitEnabled.set(true)
        } else {
            submitEnabled.set(false)
        }
        submitEnabled.notifyChange()
    }

    private fun onClick(view: View) {
        when (view.id) {
            R.id.login_phone_area -> {
                // The sheet is built on first tap and reused while its activity stays the same.
                if (!this::selectCountryCodeDialog.isInitialized || selectCountryCodeDialog.ownerActivity !== view.context) {
                    showCountryCodePicker(view)
                }
                selectCountryCodeDialog.show()
            }

            R.id.bt_get_code -> {
                requestVerifyCode()
            }
        }
    }

    private fun showCountryCodePicker(view: View) {
        selectCountryCodeDialog = DialogUtils.createCountryCodeDialog(
            view,
            countryCode.get() as String,
            countryCodes,
            countryCodeAdapter,
            object : BaseSheetBuilder.OnSheetClickListener {
                override fun onConfirm() {
                    // The first checked item wins. If none is checked, countryCode keeps its value
                    // but the submit state is still recomputed.
                    for (item in countryCodes) {
                        if (item.check) {
                            countryCode.set(item.countryCode)
                            break
                        }
                    }
                    updateSubmitState()
                }

                override fun onCancel() {
                }
            }
        )
    }

    val clickHandler = BindingCommand<View> { it ->
        onClick(it)
    }
}
