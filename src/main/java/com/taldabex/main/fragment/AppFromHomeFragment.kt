/*
 * Variant of the app list that supplies AppRepository as its view-model parameters and builds
 * AppViewModel through AppViewModelProvider on this fragment's viewModelStore. After the inherited
 * setup it shows the back control and resets editText. It overrides both cache methods to use
 * homeViewCache, so the inherited viewCache stays empty for this class.
 */
package com.taldabex.main.fragment

import android.view.View
import app.base.BaseViewModel2
import app.main.repository.AppRepository
import com.taldabex.base.AppViewModelProvider
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.main.viewmodel.AppViewModel

class AppFromHomeFragment : AppFragment() {

    override fun initData() {
        super.initData()
        // Set after super.initData so the inherited list and refresh setup is already in place.
        viewModel.observableBackVisible.set(View.VISIBLE)
        viewModel.editText = ""
    }

    @JvmField
    val homeViewCache: MutableMap<Int, View> = mutableMapOf()

    override fun createViewModelParams(): BaseViewModel2 {
        return AppRepository()
    }

    override fun clearViewCache() {
        homeViewCache.clear()
    }

    override fun getCachedView(resId: Int): View? {
        var cachedView = homeViewCache[resId]
        if (cachedView == null) {
            cachedView = view?.findViewById(resId) ?: return null
            homeViewCache[resId] = cachedView
        }
        return cachedView
    }

    /**
     * The base onDestroyView already calls clearViewCache through virtual dispatch, which empties
     * homeViewCache; this second call finds it empty.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun createBaseViewModel(): BaseViewModel<*>? {
        return AppViewModelProvider(viewModelStore, activity).create(AppViewModel::class.java)
    }
}
