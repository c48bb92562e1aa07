/*
 * Keeps a process-wide set of named message channels, each a LiveData held in one shared HashMap
 * keyed by channel name. getChannel returns the channel for a name, creating and storing it on
 * first request. clearUnobserved drops every channel that has no observers left, so a later
 * getChannel for that name creates a new one. Observers can subscribe through observeAndSync,
 * which can also hand the observer and channel to LiveDataUtils.syncVersion.
 */
package com.taldabex.ktbase.livebus;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.annotation.NonNull;

import app.base.livedata.LiveDataUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// 局部消息总线，按名称管理通道
public class LiveBus {

    private Map<String, MutableLiveData<Object>> liveDataMap;
    /**
     * Volatile, so a thread passing the unlocked null check in getInstance sees a fully built
     * instance; the second check inside the class lock stops two threads from each creating one.
     */
    private static volatile LiveBus instance;
    /**
     * Guards channel creation in getChannel only; reads and clearUnobserved do not take it.
     */
    private Object lock;

    public static LiveBus getInstance() {
        if (instance == null) {
            synchronized (LiveBus.class) {
                if (instance == null) {
                    instance = new LiveBus();
                }
            }
        }
        return instance;
    }

    private LiveBus() {
        lock = new Object();
        liveDataMap = new HashMap<>();
    }

    /**
     * Returns the live map itself, so changes made through it affect every channel lookup.
     */
    public Map<String, MutableLiveData<Object>> getLiveDataMap() {
        return liveDataMap;
    }

    // 清除未观察的通道
    public static void clearUnobserved() {
        // Any exception, for example from the map changing during the sweep, ends the sweep
        // silently and leaves the remaining entries in place.
        try {
            for (Iterator<Map.Entry<String, MutableLiveData<Object>>> iterator = getInstance().getLiveDataMap().entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, MutableLiveData<Object>> entry = iterator.next();
                // Removing through the iterator rather than the map keeps the iteration valid.
                if (!entry.getValue().hasObservers()) iterator.remove();
            }
        } catch (Exception ignored) {
        }
    }

    // 按名称获取通道，不存在时创建
    public <T> MMutableLiveData<T> getChannel(String channelName, Class<T> type) {
        MMutableLiveData<Object> channel = null;
        // The unlocked check skips the lock for existing names, and the repeat check under the
        // lock keeps two racing callers from storing two channels for one name.
        boolean containsKey = liveDataMap.containsKey(channelName);
        if (!containsKey) {
            synchronized (lock) {
                if (!liveDataMap.containsKey(channelName)) {
                    channel = new MMutableLiveData<>();
                    liveDataMap.put(channelName, channel);
                }
            }
        }

        // A null channel means the name already existed, or another thread stored it first. The
        // cast is unchecked and the type argument is not compared with the stored channel.
        if (channel == null) return (MMutableLiveData<T>) liveDataMap.get(channelName);
        else return (MMutableLiveData<T>) channel;
    }

    public static class MMutableLiveData<T> extends MutableLiveData<T> {

        // sync 为 true 时同步观察者的版本
        public void observeAndSync(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer, boolean sync) {
            // The observer is registered first, so the channel it is synced against already holds
            // it; a failing sync is ignored and the observer stays registered.
            super.observe(owner, observer);
            if (sync) try {
                LiveDataUtils.syncVersion(observer, this);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void postValue(T value) {
            super.postValue(value);
        }

        @Override
        public void setValue(T value) {
            super.setValue(value);
        }
    }

}
