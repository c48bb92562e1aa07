/*
 * Declares a ViewModel with no members beyond those inherited from BaseViewModel.
 */
package com.taldabex.mine.viewmodel

import app.base.BaseViewModel2
import com.taldabex.base.viewModel.BaseViewModel

class AccountSecurityViewModel : BaseViewModel<BaseViewModel2>() {

}
