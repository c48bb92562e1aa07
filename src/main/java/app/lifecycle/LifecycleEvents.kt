/*
 * Defines fixed string keys for application-level and page-level lifecycle events; every value is
 * distinct, so code can tell the events apart by plain string equality.
 */
package app.lifecycle

/**
 * 页面生命周期消息管理
 *
 */
object LifecycleEvents {
    //绑定Application
    const val attachBaseContextEvent = "app_attach_base_context"
    const val appOnCreateEvent = "app_on_create"
    //页面
    const val pageOnCreateEvent = "page_on_create"
    const val pageOnRestartEvent = "page_on_re_start"
    const val pageOnStartEvent = "page_on_start"
    const val pageOnResumeEvent = "page_on_resume"
    const val pageOnStopEvent = "page_on_stop"
}
