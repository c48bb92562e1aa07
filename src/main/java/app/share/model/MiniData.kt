package app.share.model

/**
 * 小程序数据
 *
 * @param miniUserName 小程序id
 * @param miniPath 小程序页面路径
 * @param miniType 小程序版本（0正式版 1测试版 2预览版）
 */
data class MiniData(
    val miniUserName: String = "",
    val miniPath: String = "",
    val miniType: String = "0"
)
