/*
 * Collects response codes as constants: HTTP statuses as Int values and business codes as String
 * values.
 */
package app.http.status

//接口返回码
object ApiCodes {
    /**
     * 401撤销授权, 需要重新登录
     */
    const val UNAUTHORIZED = 401

    /**
     * 403用户没有该API访问权限
     */
    const val FORBIDDEN = 403

    /**
     * 404接口不存在
     */
    const val NOT_FOUND = 404

    /**
     * 408超时
     */
    const val REQUEST_TIMEOUT = 408

    /**
     * 500内部错误
     */
    const val INTERNAL_ERROR = 500

    /**
     * 502网关或者代理的服务器，从远端服务器接收到了一个无效的请求
     */
    const val BAD_GATEWAY = 502


    /**
     * 503由于超载或系统维护，服务器暂时的无法处理客户端的请求。
     */
    const val SERVICE_UNAVAILABLE = 503

    /**
     * 504充当网关或代理的服务器，未及时从远端服务器获取请求
     */
    const val GATEWAY_TIMEOUT = 504

    /**
     * These are Strings, so they only match codes compared as text; an Int 200 never equals
     * SUCCESS_CODE "200".
     */
    const val CODE_1000 = "1000"
    const val CODE_1001 = "1001"
    const val CODE_1002 = "1002"
    const val CODE_1003 = "1003"
    const val CODE_1004 = "1004"
    const val SUCCESS_CODE = "200"//约定的成功码
    const val ZERO_CODE = "0"
    const val VNE_CODE = "VNE"
}
