/*
 * Exposes the logout service call as a suspend function and hands its ApiResult straight back to
 * the caller.
 */
package app.mine.repository

import app.base.BaseViewModel2
import com.qd.base.http.entity.ApiResult
import com.taldabex.mine.api.QdMineServiceCreator

class AccountRepository:BaseViewModel2() {
    override fun cancelJobs() {
        super.cancelJobs()
    }
    suspend fun logout2(): ApiResult<String?> {
        return QdMineServiceCreator.qdApiService.logout()
    }
}
