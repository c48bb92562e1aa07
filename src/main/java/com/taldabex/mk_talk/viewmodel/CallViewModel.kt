/*
 * Fetches device information for a client id on viewModelScope and publishes a successful result
 * through a LiveData, which observers get from getDeviceInfoLiveData. Failures are only logged.
 */
package com.taldabex.mk_talk.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldabex.main.api.QdMainServiceCreator
import com.qd.base.http.entity.ApiResult
import com.taldabex.mk_talk.repo.bean.DeviceBean
import com.taldabex.mk_talk.repo.bean.DeviceReq
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.launch

class CallViewModel : ViewModel() {
    private val deviceInfoLiveData = MutableLiveData<DeviceBean>()

    /**
     * 根据客户端唯一标识clientId获取设备信息
     */
    fun getDeviceInfoByClientId(clientId: String){
        viewModelScope.launch {
            val result = QdMainServiceCreator.mkhost.getDeviceInfoByClientId(DeviceReq(clientId))
            when(result){
                is ApiResult.Success -> {
                    // Assigning value directly is valid here because viewModelScope runs on the
                    // main dispatcher.
                    deviceInfoLiveData.value = result.data as DeviceBean
                }
                is ApiResult.Failure -> {
                    // On failure the LiveData keeps its previous value, so observers get no signal
                    // at all.
                    LogUtils.d(TAG, "get device info occur exception :${result.errorMsg}")
                }
                else -> {}
            }
        }
    }

    fun getDeviceInfoLiveData() : MutableLiveData<DeviceBean>{
        return deviceInfoLiveData
    }

    companion object {
        const val TAG = "CallViewModel"
    }
}
