/*
 * Adapts the app's statistics service to Umeng's MobclickAgent. Each method mostly forwards
 * directly, and setLogLevel picks the page collection mode.
 */
package app.umeng.impl

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.taldabex.commonlib.service.umeng.UmengStatisticsService
import com.umeng.analytics.MobclickAgent
import com.blankj.utilcode.util.Utils

/**
 * des：提供友盟统计相关服务
 */
@Route(path = "/umengPush/UmengStatisticsService")
class UmengStatisticsServiceImpl : UmengStatisticsService {

    override fun setLogLevel(logLevel: Int) {
        // 1：自动采集页面，其他：手动采集页面
        if (logLevel == 1) {
            // With MANUAL mode, pages are recorded only through this class's onPageStart and
            // onPageEnd.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        } else {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        }

    }

    override fun init(context: Context?) {
    }


    /**
     * This forwards the resume to the statistics agent.
     */
    override fun onResume(context: Context) {
        MobclickAgent.onResume(context)
    }

    /**
     * A null or empty eventId is dropped without reporting anything. A null params map sends the
     * bare event, and a non-null map, even an empty one, sends the event with those attributes.
     * Both paths use Utils.getApp() as the context.
     */
    override fun onEvent(eventId: String?, params: Map<String, String>?) {
        if (TextUtils.isEmpty(eventId)) {
            return;
        }
        if (params == null) {
            MobclickAgent.onEvent(Utils.getApp(), eventId)
        }
        if (params != null) {
             MobclickAgent.onEvent(Utils.getApp(), eventId, params)
        }


    }


    /**
     * Saves the statistics at the app's end.
     */
    override fun unregister(context: Context) {
        MobclickAgent.onKillProcess(context)
    }

    /**
     * The name given here and to onPageEnd identifies the page whose visit is being recorded.
     */
    override fun onPageStart(name: String) {
        MobclickAgent.onPageStart(name)
    }

    override fun onPageEnd(name: String) {
        MobclickAgent.onPageEnd(name)
    }

    /**
     * Records a profile sign-in with the account id name.
     */
    override fun onProfileSignIn(name: String) {
        MobclickAgent.onProfileSignIn(name)
    }
}
