/*
 * Turns the two user-profile calls on QdMineServiceCreator.qdApiService into callback-style
 * methods that run on the inherited lifecycleScope. Each public method launches on the main
 * dispatcher, awaits the matching private suspend request, and passes the ApiResult to the
 * callback. The callback parameter is typed as Any, so callers must cast the result back.
 */
package app.mine.repository

import app.base.BaseViewModel2
import com.qd.base.http.entity.ApiResult
import com.taldabex.mine.api.QdMineServiceCreator
import com.taldabex.mine.entity.MineData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineUserInfoRepository() : BaseViewModel2() {

    /**
     * 获取用户信息
     */
    private suspend fun requestUserInfo(): ApiResult<MineData?> {
        return QdMineServiceCreator.qdApiService.userInfo()
    }

    override fun cancelJobs() {
        super.cancelJobs()
    }

    private suspend fun requestChangeUserInfo(
        data: MineData
    ): ApiResult<String> {
        return QdMineServiceCreator.qdApiService.changeUserInfo(data)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo(result: (Any) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The callback runs on the main thread with an ApiResult<MineData?>.
            result(requestUserInfo())
        }
    }

    /**
     * 更改用户信息
     */
    fun changeUserInfo(data: MineData, result: (Any) -> Unit) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The callback gets an ApiResult<String> here.
            result(requestChangeUserInfo(data))
        }
    }
}
