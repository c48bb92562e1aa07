/*
 * Process-wide registry of named LiveData channels. getChannel lazily creates one MMutableLiveData
 * per key and returns that same instance on later calls. removeUnobserved deletes channels that no
 * longer have any observer. The channel type lets a caller subscribe with or without receiving the
 * value set before it subscribed.
 */
package com.taldabex.base.livebus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.base.livedata.LiveDataUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class LiveBus {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private volatile static LiveBus instance;

    public static LiveBus getInstance() {
        if (null == instance) {
            synchronized (LiveBus.class) {
                if (null == instance) {
                    instance = new LiveBus();
                }
            }
        }
        return instance;
    }

    /**
     * Any exception thrown during the sweep is swallowed, and the channels not yet visited stay in
     * the map.
     */
    public static void removeUnobserved() {
        try {
            Map<String, MutableLiveData<Object>> busMap = getInstance().getBusMap();
            Iterator<Map.Entry<String, MutableLiveData<Object>>> iterator = busMap.entrySet().iterator();
            while (iterator.hasNext()) {
                if (!iterator.next().getValue().hasObservers()) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
        }
    }

    private Object lock = new Object();

    private Map<String, MutableLiveData<Object>> buses;

    private LiveBus() {
        buses = new HashMap<>();
    }

    public Map<String, MutableLiveData<Object>> getBusMap() {
        return buses;
    }

    /**
     * The unlocked check is repeated under the lock so that two racing callers create only one
     * channel. Example: a first call with "login" stores a new channel, and a second call returns
     * it from the map. The class argument only fixes T, because the cast is unchecked.
     */
    public <T> MMutableLiveData<T> getChannel(String target, Class<T> clazz) {
        boolean contain = buses.containsKey(target);
        MMutableLiveData<Object> bus = null;
        if (!contain) {
            synchronized (this.lock) {
                if (!buses.containsKey(target)) {
                    bus = new MMutableLiveData<>();
                    buses.put(target, bus);
                }
            }
        }
        return (MMutableLiveData<T>) (null == bus ? buses.get(target) : bus);
    }

    public static class MMutableLiveData<T> extends MutableLiveData<T> {

        /**
         * With sticky true the observer's version is synced to the current one, so a value set
         * before subscribing is not delivered; with sticky false it is. Failures of the sync are
         * ignored.
         */
        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer, boolean sticky) {
            super.observe(owner, observer);
            if (sticky) {
                try {
                    LiveDataUtils.syncVersion(observer, this);
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void postValue(final T value) {
            super.postValue(value);
        }

        @Override
        public void setValue(T value) {
            super.setValue(value);
        }
    }
}
