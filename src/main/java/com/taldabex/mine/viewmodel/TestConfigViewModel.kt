/*
 * Declares a view model without members, parameterized by BaseViewModel2.
 */
package com.taldabex.mine.viewmodel

import app.base.BaseViewModel2
import com.taldabex.base.viewModel.BaseViewModel

class TestConfigViewModel : BaseViewModel<BaseViewModel2>()
