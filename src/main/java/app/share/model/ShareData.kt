package app.share.model

/**
 * @Package：app.share.model
 * @Description：分享实体类
 */
data class ShareData(
    val title: String = "分享", /*分享标题标题*/
    val content: String = "", /*分享内容*/
    val thumbId: Int = 0, /*缩略图本地id*/
    val linkUrl: String = "", /*链接地址*/
    val thumbUrl: String = "", /*缩略图链接*/
    val imgPath: String = "", /*图片本地地址*/
    val base64Img: String = "", /*base64 字符*/
    val imgRes: Int = 0, /*本地res*/
    val miniUserName: String = "", /*小程序原始id*/
    val miniPath: String = "", /*分享到微信小程序地址(路径)*/
    val miniType: String = "0", /*微信小程序类型：0-正式版， 1-测试版， 2-体验版*/
    val miniWebPageUrl: String = "", /*分享h5地址*/
    val direct: String = "0", /*传到后台api参数*/
    val platform: String = "", /*分享平台*/
    val shareType: ShareType = ShareType.WEB,/*分享类型：纯文本，图片，web，小程序*/
)
