/*
 * Stores each update item passed in; one with index 1 also makes the download service show its
 * update dialog over the top activity.
 */
package app.main.home

import app.session.ResourceItem
import com.taldabex.commonlib.bean.AppUpdate
import com.taldabex.commonlib.global.ServiceHelper
import com.blankj.utilcode.util.ActivityUtils

object AppUpdateHolder {
    @Volatile
    var current: ResourceItem? = null
    fun update(bean:ResourceItem){
        this.current = bean
        if (bean.index == 1){
            ServiceHelper.getDownloadApkService().showUpdateDialog(bean as AppUpdate, ActivityUtils.getTopActivity(),true)
        }
    }

}
