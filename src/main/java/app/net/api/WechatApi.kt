package app.net.api

import f.i.d.o
import l.a0.f_2
import l.a0.t
import l.d_2

/**
 * described ：WeChat API 接口。
 */
interface WechatApi {
    // 获取 accessToken
    @f_2("/sns/oauth2/access_token")
    fun getAccessToken(
        @t("appid") appId: String?,
        @t("secret") appSecret: String,
        @t("code") code: String,
        @t("grant_type") grantType: String
    ): d_2<o>

    // 获取用户信息
    @f_2("/sns/userinfo")
    fun getUserInfo(
        @t("access_token") accessToken: String?,
        @t("openid") openid: String
    ): d_2<o>
}
