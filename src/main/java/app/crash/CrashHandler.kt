package app.crash

import com.taldabex.commonlib.global.ServiceHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CrashHandler : CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler

    /**
     * Called for each uncaught coroutine exception. It also swaps the process-wide thread handler,
     * so later uncaught thread exceptions are dropped.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // 线程未捕获的异常直接忽略
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
        //上报到友盟
        ServiceHelper.getUmengPushService().reportError(exception)

    }
}
