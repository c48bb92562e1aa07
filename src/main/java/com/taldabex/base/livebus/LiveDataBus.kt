/*
 * Keeps one shared MMutableLiveData per string key, so separate components can post and observe
 * events through the same channel. getChannel creates a channel on its first request and returns
 * the same instance afterwards, cast to the caller's type. removeUnobservedChannels drops channels
 * with no observers, so a later getChannel for that key starts with a fresh channel.
 */
package com.taldabex.base.livebus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.livedata.LiveDataUtils

/**
 *   @desc : LiveData事件总线
 */
object LiveDataBus {

    // 保存 liveData
    private val channels = HashMap<String, MMutableLiveData<*>>()

    /**
     * 移除没有订阅者的channel
     */
    fun removeUnobservedChannels() {
        val iterator = channels.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // A removed channel takes its last value with it, so a later observer of that key will
            // not see that value.
            if (!next.value.hasObservers()) {
                iterator.remove()
            }
        }
    }

    /**
     * 获取 liveData
     */
    fun <T> getChannel(key: String): MMutableLiveData<T> {
        if (!channels.containsKey(key)) {
            synchronized(this) {
                if (!channels.containsKey(key))
                    channels[key] = MMutableLiveData<T>()
            }
        }
        return channels[key] as MMutableLiveData<T>
    }

    /**
     * 扩展 MutableLiveData 使之可以控制是否接收订阅之前发送的事件
     */
    class MMutableLiveData<T> : MutableLiveData<T>() {
        /**
         * 使用可控制的 Observer 订阅事件
         *
         * @param owner      LifecycleOwner 作用域
         * @param observer   订阅者
         * @param sync       粘性开关   true 订阅之前 receiver the latest event; false 只能收到订阅之后发送的事件
         */
        fun observeSafely(owner: LifecycleOwner, observer: Observer<T>, sync: Boolean = true) {
            super.observe(owner, observer)
            if (sync) {
                try {
                    // A failure inside syncVersion is only printed, and the observer stays
                    // registered by the call above.
                    LiveDataUtils.syncVersion(observer, this)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        override fun postValue(value: T) {
            super.postValue(value)
        }

        override fun setValue(value: T) {
            super.setValue(value)
        }
    }


}
