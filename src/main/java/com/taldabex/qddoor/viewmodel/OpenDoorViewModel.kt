/*
 * Drives the door-opening screen: showOpening resets the observable fields to the opening state,
 * openDoor runs the Bluetooth open request and routes the outcome to showSuccess or showError, and
 * the bound click command opens a web page and reports a click event. doorState is 0 while
 * opening, 1 on success and 2 on error, and each of those three methods sets the tip text, icon
 * and image along with it.
 */
package com.taldabex.qddoor.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.base.command.ActionMessage
import app.base.command.BindingCommand
import app.config2.DoorManager
import app.constant.H5Urls
import app.webview.WebNavigator
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.statistics.QDStatistics
import com.taldabex.qddoor.R
import kotlinx.coroutines.launch

class OpenDoorViewModel : BaseViewModel<BaseViewModel2?>() {
    val doorState: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val tipText: MutableLiveData<String?> = MutableLiveData<String?>("")
    val iconRes: MutableLiveData<Int?> = MutableLiveData<Int?>(0)
    val successAnimVisible: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    val enabled: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(true)
    val errorMessage: MutableLiveData<String?> = MutableLiveData<String?>("")
    val imageRes: MutableLiveData<Int?> = MutableLiveData<Int?>(0)

    var tipVisible: ObservableField<Boolean?> = ObservableField<Boolean?>(false)

    val clickCommand: BindingCommand<View> = BindingCommand<View> { view -> handleOpen(view) }

    fun openDoor() {
        // The coroutine belongs to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch {
            val result = DoorManager.openDoorByBle()

            if (result.result.isSuccess()) {
                showSuccess()
            } else {
                // userTips from the failed result becomes errorMessage; a null here is posted as
                // null, not as the empty string that showOpening uses.
                showError(result.result.userTips)
            }
        }
    }

    fun hideSuccessAnim() {
        successAnimVisible.setValue(false)
    }

    /**
     * Uses setValue, so it must run on the main thread; it clears errorMessage and re-enables the
     * control so nothing from an earlier error remains.
     */
    fun showOpening() {
        doorState.setValue(0)
        tipText.setValue(getString2(R.string.qd_door_opening))
        iconRes.setValue(0)
        successAnimVisible.setValue(false)
        enabled.setValue(true)
        errorMessage.setValue("")
        imageRes.setValue(R.drawable.qd_door_img_opening)
    }

    private fun handleOpen(view: View) {
        WebNavigator.openUrl(view.context, H5Urls.getOpenDoorUrl())
        messageEvent.setValue(ActionMessage(2))

        val params: HashMap<String, String> = HashMap<String, String>()
        params.put("click_page", "iot")
        params.put("click_position", "click_position_else")
        QDStatistics.reportEvents("click_event", params)
    }

    /**
     * showSuccess and showError use postValue, so they can run from any thread; showSuccess leaves
     * errorMessage and enabled as they were.
     */
    private fun showSuccess() {
        successAnimVisible.postValue(true)
        doorState.postValue(1)
        tipText.postValue(getString2(R.string.qd_door_open_success))
        iconRes.postValue(R.drawable.qd_door_vector_drawable_success)
        imageRes.postValue(0)
    }

    private fun showError(msg: String?) {
        successAnimVisible.postValue(false)
        doorState.postValue(2)
        tipText.postValue(getString2(R.string.qd_door_open_error))
        iconRes.postValue(R.drawable.qd_door_icon_error)
        imageRes.postValue(R.drawable.qd_door_img_open_error)
        errorMessage.postValue(msg)
    }
}
