/*
 * Keeps one OSSClient for the app. The companion's synchronized lazy instance runs the constructor
 * once. Its init builds the client with fixed timeouts, up to five concurrent requests, three
 * retries, and credentials fetched from OssConfig.TOKEN_URL. Callers use instance.getClient().
 */
package app.oss.client

import app.oss.config.OssConfig
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

class OssClientManager private constructor() {

    private var ossClient: OSSClient? = null

    /**
     * Non-null after construction, because init either assigns a client or throws.
     */
    fun getClient(): OSSClient = ossClient!!

    private fun createClient(): OSSClient {
        val config = ClientConfiguration().apply {
            // Values in milliseconds: 16 s to connect and 15 s for socket reads.
            connectionTimeout = 16 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            maxErrorRetry = 3
        }
        val credentialProvider = OSSAuthCredentialsProvider(OssConfig.TOKEN_URL)
        OSSLog.enableLog()
        // Utils.getApp() supplies the Context the client is built with.
        return OSSClient(Utils.getApp(), OssConfig.ENDPOINT, credentialProvider, config)
    }

    /**
     * Runs after the ossClient = null initializer above, because Kotlin runs initializers in
     * declaration order, so the client set here is kept.
     */
    init {
        LogUtils.dTag("devTag", "初始化ossClient---")
        ossClient = createClient()
    }

    companion object {
        val instance: OssClientManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { OssClientManager() }
    }
}
