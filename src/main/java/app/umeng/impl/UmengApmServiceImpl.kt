/*
 * Turns short string keys into the trace names that the Umeng APM launch tracing expects, and
 * forwards them to LaunchManager. The app lifecycle goes through initSdk and each Activity
 * lifecycle step goes through startPageMonitor, with open choosing whether tracing starts or
 * stops.
 */
package app.umeng.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.efs.sdk.launch.LaunchManager
import com.taldabex.commonlib.service.umeng.UmengAPMService

/**
 * des：提供umengapm相关服务
 */
@Route(path = "/umengPush/UmengAPMService")
class UmengApmServiceImpl : UmengAPMService {

    override fun initSdk(context: Application, methodName: String, open: Boolean) {
//方法trace
        var traceName = "";
        // Only these two keys are mapped. Any other methodName leaves traceName empty, and the
        // empty name is still passed to LaunchManager.
        when (methodName) {
            "app_attach_base_context" -> traceName = "app_attachBaseContext"
            "app_on_create" -> traceName = "app_onCreate"
        }
        LaunchManager.onTraceApp(context, traceName, open)
    }

    /**
     * Left empty, so the router's init hook does no setup here.
     */
    override fun init(context: Context?) {

    }

    /**
     * 此接口用于监听Activity生命周期 并上报APM
     * @param pageStatus String 生命周期方法
     * @param open Boolean 打开或关闭
     */
    override fun startPageMonitor(activity: Activity, pageStatus: String, open: Boolean) {
        var traceName = "";
        // Same mapping for page states. An unlisted state such as "page_on_pause" yields an empty
        // trace name that is still reported.
        when (pageStatus) {
            "page_on_create" -> traceName = "page_onCreate"
            "page_on_start" -> traceName = "page_onStart"
            "page_on_resume" -> traceName = "page_onResume"
            "page_on_re_start" -> traceName = "page_onReStart"
            "page_on_stop" -> traceName = "page_onStop"
        }

        activity.let { LaunchManager.onTracePage(it, traceName, open) }
    }
}
