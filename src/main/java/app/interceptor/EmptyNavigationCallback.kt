package app.interceptor

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback

/**
 * 路由跳转回调
 */
class EmptyNavigationCallback : NavigationCallback {

    /**
     * 路由跳转中断回调
     */
    override fun onInterrupt(postcard: Postcard?) {
    }

    /**
     * 路由跳转结果回调
     */
    override fun onArrival(postcard: Postcard?) {
    }

    /**
     * 路由跳转丢失回调
     */
    override fun onLost(postcard: Postcard?) {
    }

    /**
     * 路由跳转发现回调
     */
    override fun onFound(postcard: Postcard?) {
    }
}
