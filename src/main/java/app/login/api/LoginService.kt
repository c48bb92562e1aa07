package app.login.api

import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.login.request.LoginReq

/**
 * 登录相关接口服务
 */
interface LoginService {
    /**
     * 登录
     * @see com.taldabex.login.api.QdLoginService.loginUser
     */
    suspend fun login(req: LoginReq): ApiResult<LoginData>
}
