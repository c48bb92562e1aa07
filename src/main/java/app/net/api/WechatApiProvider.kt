/*
 * Creates the WechatApi service on first access, then reuses it.
 */
package app.net.api

object WechatApiProvider {
    private val apiLazy = lazy {
        ServiceCreator2<WechatApi>().createService(WechatApi::class.java, "https://api.weixin.qq.com")
    }
    val api: WechatApi
        get() = apiLazy.value
}
