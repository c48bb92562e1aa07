package app.share.model

/**
 * @Package：app.share.model
 * @Description：分享枚举类型
 */
enum class ShareType {
    /**
     * Each case picks which ShareData fields a share reads; WEB is the default.
     */
    TEXT,/*纯文字*/
    IMAGE,/*图片model 根据url或本地路径确定*/
    WEB,/*web链接*/
    MINI,/*微信小程序*/
}
