/*
 * Multi-type list adapter that picks each row's provider by matching the bean's code against the
 * providers registered through addProvider.
 */
package com.taldabex.main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.taldabex.main.entity.AppBaseBean

class AppAdapter : BaseProviderMultiAdapter<AppBaseBean>() {
    fun addProvider(appChildProvider: AppChildProvider) {
        addItemProvider(appChildProvider)
    }

    override fun getItemType(data: List<AppBaseBean>, position: Int): Int {
        return data[position].code
    }
}
