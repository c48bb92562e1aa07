/*
 * Implements LoginService by copying the head picture, nickname and openId from UserSession onto
 * the request and then sending it through loginUser.
 */
package app.login.impl

import app.login.api.LoginService
import app.session.UserSession
import com.qd.base.http.entity.ApiResult
import com.taldabex.commonlib.entity.LoginData
import com.taldabex.login.api.QdLoginServiceCreator
import com.taldabex.login.request.LoginReq
import kotlinx.coroutines.CoroutineScope

/**
 * 登录服务实现类
 * 用于登录相关接口请求
 */
class LoginServiceImpl(private val scope: CoroutineScope) : LoginService {

    /**
     * Mutates the caller's req in place, so those three fields are overwritten before the request
     * is sent.
     */
    override suspend fun login(req: LoginReq): ApiResult<LoginData> {
        req.headPic = UserSession.headPic
        req.nickname = UserSession.nickname
        req.openId = UserSession.openId
        return QdLoginServiceCreator.qdApiService.loginUser(req)
    }

}
