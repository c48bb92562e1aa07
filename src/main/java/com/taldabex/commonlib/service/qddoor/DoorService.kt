/*
 * Provider contract for the door-access SDK: set it up with the application, select a community,
 * open a door by community and device code, refresh, and log out.
 */
package com.taldabex.commonlib.service.qddoor

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

interface DoorService : IProvider {
    fun initSdk(application: Application)
    fun logout()
    fun refresh()
    fun debugLog(debug: Boolean)
    fun selectCommunity(communityId: String)
    fun openDoor(communityId: String, devCode: String)
}
