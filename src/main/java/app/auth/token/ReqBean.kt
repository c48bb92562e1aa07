package app.auth.token

/**
 * Description:请求参数
 */
data class ReqBean(
    val code: String,
    val type: Int
)
