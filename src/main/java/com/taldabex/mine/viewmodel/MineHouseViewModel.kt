package com.taldabex.mine.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import app.base.command.BindingCommand
import com.taldabex.base.viewModel.BaseViewModel
import app.mine.repository.MineBaseRepository

class MineHouseViewModel : BaseViewModel<MineBaseRepository>() {

    var tipVisible = ObservableField<Boolean>(true)

    /**
     * Any click hides the bound view by setting tipVisible to false; nothing sets it back to true
     * here.
     */
    val clickCommand: BindingCommand<View> = BindingCommand<View>({ _ ->
        tipVisible.set(false)
    })
}
