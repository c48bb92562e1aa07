package app.main.home

import androidx.appcompat.app.AppCompatActivity
import com.taldabex.commonlib.bean.UpdateReq
import com.taldabex.commonlib.global.ServiceHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class AppUpdater(val app: AppCompatActivity) {

    private suspend fun downloadApk(req: UpdateReq) {
        ServiceHelper.getDownloadApkService().startUpdate(app,req,true)
    }
    /**
     * Awaiting right away makes this sequential; runTask returns only after startUpdate returns.
     */
    private suspend fun startTask() {
        coroutineScope {
            async {
                // Type 0 is the only update request sent from here.
                // UpdateReq has no 'type': the 0 goes to ignoreTenant (appType keeps its default)
                downloadApk(UpdateReq(ignoreTenant = 0))
            }.await()
        }
    }
    suspend fun runTask() {
        startTask()
    }

}
