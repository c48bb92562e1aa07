/*
 * Requests user info through qdApiService in a Main-dispatcher coroutine on the inherited
 * lifecycleScope. It branches on Success or Failure and returns nothing to the caller.
 */
package app.main.repository

import app.base.BaseViewModel2
import com.qd.base.http.entity.ApiResult
import com.taldabex.main.api.QdMainServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainRepository : BaseViewModel2() {
    fun empInformation() {

        lifecycleScope.launch(Dispatchers.Main) {
            val result = QdMainServiceCreator.qdApiService.userInfo()
            if (result is ApiResult.Success) {

            } else if (result is ApiResult.Failure) {

            }
        }

    }

    override fun cancelJobs() {
        super.cancelJobs()
    }
}
