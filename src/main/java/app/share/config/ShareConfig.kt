package app.share.config

/**
 * 分享相关配置。
 */
object ShareConfig {
    /** 微信分享缩略图尺寸。 */
    const val thumbSize = 150
}
