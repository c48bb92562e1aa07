/*
 * Callback that receives a nullable list of app data items.
 */
package app.launcher

import com.taldabex.main.entity.AppDataItem

interface AppItemsCallback {
    fun onItemsLoaded(items: ArrayList<AppDataItem>?)
}
