/*
 * Opens pages in QdWebViewActivity, always with the title bar shown. Before starting it,
 * openWebView sends users whose profile is incomplete to RouteNavigator's visitor route instead,
 * except for the statement page. openUrl applies that gate only when needAuth is true. init sets
 * up the web components.
 */
package app.webview

import android.app.Application
import android.content.Context
import android.content.Intent
import app.common.util.RouteNavigator
import app.base.web.x5.AppInitializer
import app.session.AppConfig
import app.session.UserSession
import app.web.util.SettingsStore
import com.taldabex.commonlib.webview.QdWebViewActivity

// 轻量导航工具：负责拼装跳转参数并启动 QdWebViewActivity
object WebNavigator {

    /** 在 WebView 中打开页面（携带 token 与 communityId，显示标题栏） */
    fun openWebView(context: Context, url: String, auth: String?, communityId: String?) {
        // 受限状态下（声明页除外）按访客类型路由，不再打开页面
        if (UserSession.isProfileIncomplete && url != AppConfig.statementUrl) {
            // Returns without starting any activity, so the requested URL is dropped.
            RouteNavigator.routeByFromType("from_type_visitor")
            return
        }
        val intent = Intent(context, QdWebViewActivity::class.java).apply {
            // auth and communityId go into the extras as given, possibly null; unlike
            // WebUrlBuilder, nothing here substitutes session values.
            putExtra("url", url)
            putExtra("token", auth)
            putExtra("communityId", communityId)
            // 显示标题栏（不隐藏）
            putExtra("showBar", true)
        }
        context.startActivity(intent)
    }

    /** 直接打开一个完整的目标 URL（显示标题栏） */
    fun openUrl(context: Context, url: String, needAuth: Boolean = false) {
        // 仅在 needAuth 为 true 时做受限拦截（声明页除外）
        if (UserSession.isProfileIncomplete && url != AppConfig.statementUrl && needAuth) {
            // With the default needAuth = false, an incomplete profile does not stop the page from
            // opening.
            RouteNavigator.routeByFromType("from_type_visitor")
            return
        }
        val intent = Intent(context, QdWebViewActivity::class.java).apply {
            putExtra("url", url)
            // 显示标题栏
            putExtra("showBar", true)
        }
        context.startActivity(intent)
    }

    /** 初始化 Web 相关组件。 */
    fun init(context: Application) {
        // Runs AppInitializer first, then switches SettingsStore off.
        AppInitializer.init(context)
        SettingsStore.setEnabled(false)
    }

}
