package app.crash

import com.taldabex.commonlib.global.ServiceHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CrashHandler : CoroutineExceptionHandler {
    override val key: CoroutineContext.Key<*>
        get() = CoroutineExceptionHandler

    /**
     * Called for each uncaught coroutine exception; reports it to Umeng. The process-wide thread
     * handler is left as the app installed it.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        //上报到友盟
        ServiceHelper.getUmengPushService().reportError(exception)

    }
}
