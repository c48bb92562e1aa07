/*
 * Code-based multi-type adapter whose addProvider accepts any AppBaseBean provider, so
 * EditAppChildProvider and EditAppUseChildProvider rows can share one list, each bean going to the
 * provider whose itemViewType equals its code.
 */
package com.taldabex.main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.taldabex.main.entity.AppBaseBean

class EditAppAdapter : BaseProviderMultiAdapter<AppBaseBean>() {
    fun addProvider(appChildProvider: BaseItemProvider<AppBaseBean>) {
        addItemProvider(appChildProvider)
    }

    override fun getItemType(data: List<AppBaseBean>, position: Int): Int {
        return data[position].code
    }
}
