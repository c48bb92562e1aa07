package com.taldabex.commonlib.service.speech

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 语音识别服务接口
 */
interface SpeechService : IProvider {
    /**
     * 开始语音识别
     * @param activity 上下文
     * @param onResult 识别结果回调
     */
    fun startRecognition(activity: Activity, onResult: (String) -> Unit)
}
