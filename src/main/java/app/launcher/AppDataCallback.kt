/*
 * Receives a loaded list of AppData, which may be null.
 */
package app.launcher

import com.taldabex.main.entity.AppData

import java.util.ArrayList

interface AppDataCallback {
    fun onAppDataLoaded(appDataList: ArrayList<AppData>?)
}
