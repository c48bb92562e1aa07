package app.main.home

import app.session.ResourceItem
import com.taldabex.commonlib.bean.AppUpdate
import com.taldabex.commonlib.global.ServiceHelper
import f.d.a.c.a_2

object AppUpdateHolder {
    @Volatile
    var current: ResourceItem? = null
    fun update(bean:ResourceItem){
        this.current = bean
        // Only index 1 shows the dialog; the cast fails unless the item is an AppUpdate.
        if (bean.index == 1){
            ServiceHelper.downloadApkService.showUpdateDialog(bean as AppUpdate, a_2.P(),true)
        }
    }

}
