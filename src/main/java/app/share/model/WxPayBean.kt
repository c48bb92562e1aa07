package app.share.model

/**
 * @Package：app.share.model
 * 微信支付参数
 */
data class WxPayBean(
    val appid: String,
    val noncestr: String,
    val packageValue: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
