/*
 * Implements the shared DoorService interface and registers itself with ARouter under a route path
 * so that other modules can obtain it. Its door operations are passed on to DoorManager.
 */
package app.door.service

import android.app.Application
import android.content.Context
import app.config2.DoorManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.commonlib.service.qddoor.DoorService
import com.welvetec.opendoor.Host

@Route(path = "/door/OutDoorService")
class DoorServiceImpl : DoorService {

    override fun init(context: Context?) {

    }

    override fun openDoor(personId: String, tenantId: String) {
        DoorManager.login2(personId, tenantId)
    }

    override fun debugLog(debug: Boolean) {
        DoorManager.setDebugLog(debug)
    }

    override fun initSdk(application: Application) {
        DoorManager.init4(application)
    }

    override fun selectCommunity(host: String) {
        // Host names map to SDK environments, and both qa and pre go to Host.QA. An unrecognised
        // name makes no call, so the current host stays as it was.
        when (host) {
            "dev" -> DoorManager.setSdkHost(Host.DEV);
            "qa" -> DoorManager.setSdkHost(Host.QA);
            "pre" -> DoorManager.setSdkHost(Host.QA);
            "prod" -> DoorManager.setSdkHost(Host.API);
        }
    }

    override fun refresh() {
        DoorManager.syncDeviceFromServerWithLog()
    }

    override fun logout() {
        DoorManager.logout4()
    }
}
