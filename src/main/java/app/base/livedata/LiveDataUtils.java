/*
 * Uses reflection on LiveData internals to mark an observer that is already registered as having
 * seen the current version. The value held now is then not delivered to it, and only later values
 * are. Call it after observe; an observer that is not registered is not found, and nothing
 * changes.
 */
package app.base.livedata;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class LiveDataUtils {
    public static <T> void syncVersion(Observer<T> observer, LiveData liveData) {
        // The grandparent of liveData's class must declare mObservers and mVersion, as it does for
        // a direct subclass of MutableLiveData; for a plain MutableLiveData the lookup reaches
        // Object and fails with NoSuchFieldException, which is only printed.
        Class liveClass = liveData.getClass().getSuperclass();
        try {
            Field mObservers = liveClass.getSuperclass().getDeclaredField("mObservers");
            mObservers.setAccessible(true);
            SafeIterableMap map = (SafeIterableMap) mObservers.get(liveData);
            Method get = map.getClass().getDeclaredMethod("get", Object.class);
            get.setAccessible(true);
            Object object = get.invoke(map, observer);
            if (object != null) {
                Object observerWithActive = ((Map.Entry) object).getValue();
                Field mLastVersion = observerWithActive.getClass().getSuperclass()
                        .getDeclaredField("mLastVersion");
                mLastVersion.setAccessible(true);
                Field field = liveClass.getSuperclass()
                        .getDeclaredField("mVersion");
                field.setAccessible(true);
                mLastVersion.set(observerWithActive, field.get(liveData));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
