/*
 * A view model over BaseViewModel2 whose repository cleanup just defers to the parent.
 */
package com.taldabex.main.viewmodel

import com.taldabex.base.viewModel.BaseViewModel

import app.base.BaseViewModel2

class ActiveViewModel : BaseViewModel<BaseViewModel2>() {

    override fun clearRepository() {
        super.clearRepository()
    }

}
