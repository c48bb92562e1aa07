/*
 * Keeps an in-memory list of open activities in push order, so callers can read the newest one
 * with top and finish all activities, or all but one, at once. Activities enter through push and
 * leave through remove2 or the finish methods, which call finish on each entry and then drop it
 * from the list.
 */
package app.activity

import android.app.Activity
import android.app.NotificationManager
import android.content.Context

/**
 * activity栈管理器
 */
object ActivityStack {
    private val activities: MutableList<Activity> = ArrayList()
    @JvmStatic
    fun push(activity: Activity?) {
        // Duplicates are skipped, so each activity is listed once; a null argument passes this
        // check and then throws at the !! below.
        if (!activities.contains(activity)) {
            activities.add(activity!!)
        }
    }

    @JvmStatic
    @Synchronized
    fun finishAllAndClear() {
        for (activity in activities) {
            activity.finish()
        }
        // onStackCleared has an empty body, so this call has no effect, and it runs before the
        // list is emptied.
        onStackCleared()
        activities.clear()
    }

    /**
     * 获取当前栈顶的activity，即最后一个压入栈的activity
     */
    @JvmStatic
    fun top(): Activity? {
        // The last element is the most recent push; an empty list gives null.
        return if (activities.size > 0) activities[activities.size - 1] else null
    }

    /**
     * 将刚结束的activity清除出活动栈
     */
    @JvmStatic
    fun remove2(activity: Activity?) {
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    /**
     * 结束所有activity
     */
    @JvmStatic
    fun finishAll() {
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
    }

    /**
     * 除指定activity外，结束所有activity
     */
    @JvmStatic
    fun finishOthers(act: Activity) {
        val iterator = activities.iterator()
        while (iterator.hasNext()) {
            val activity = iterator.next()
            // Activities are matched by class name, not by instance, so every activity of act's
            // class stays in the list, including other instances of it.
            if (activity.javaClass.canonicalName != act.javaClass.canonicalName) {
                activity.finish()
                iterator.remove()
            }
        }
    }

    /**
     * 取消所有已打开的通知
     */
    fun cancelNotifications(activity: Activity?) {
        if (activity != null) {
            // cancelAll removes every notification this app has posted, not just ones tied to this
            // activity.
            val nm = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancelAll()
        }
    }

    @JvmStatic
    private fun onStackCleared() {}
}
