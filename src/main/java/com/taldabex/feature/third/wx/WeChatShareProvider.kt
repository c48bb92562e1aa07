package com.taldabex.feature.third.wx

import androidx.core.content.FileProvider

/**
 * 微信分享所需的fileProvider 有别于其它fileProvider
 */
class WeChatShareProvider : FileProvider()
