/*
 * Singleton holding the current user. init opens storage, restores the last saved user from JSON
 * and reloads that user's door devices. setUserInfo replaces and saves a new user, and isLogin
 * decides whether the stored ids count as real. Reads and writes of the user go through
 * synchronized methods, and the field is also volatile.
 */
package com.welvetec.opendoor;

import android.content.Context;

import com.welvetec.opendoor.storage.KeyValueStore;
import com.welvetec.opendoor.helper.UserDoorDeviceHelper2;
import com.welvetec.opendoor.log.DebugLog;
import com.welvetec.qdaccess.ProtocolHelper;

import app.door.data.DoorDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 保存登录用户信息
 *
 */
public class UserManager {
    /**
     * Matched against the whole string, so -1, an empty string or whitespace alone each count as
     * no user.
     */
    public static final String NON_USER_ID_REGEX = "(-1|\\s*)";
    private static final String TAG = "UserManager";
    private static final String KEY_USER_INFO = "key.user.info";

    /**
     * Starts as a UserInfo2 with null ids, so isLogin stays false until a user is set or restored.
     */
    private volatile UserInfo2 mUserInfo = new UserInfo2();

    private AtomicBoolean mInitialled = new AtomicBoolean(false);

    private UserManager() {
    }

    public static UserManager getInstance() {
        return UserManagerHolder.getInstance2();
    }

    public synchronized UserInfo2 getUserInfo() {
        // Returns a new copy on each call, so callers never hold the stored instance.
        return new UserInfo2(mUserInfo);
    }

    public void init(Context context) {
        // Only the first call does the setup; later calls return at once, even with another
        // context.
        if (mInitialled.compareAndSet(false, true)) {
            DoorDatabase.getInstance().init(context);
            KeyValueStore.getInstance().init(context);
            Logdeal.D(TAG, "init...result:" + ProtocolHelper.register(context));
            String data = KeyValueStore.getInstance().getString(KEY_USER_INFO, null);
            if (null != data) {
                try {
                    // Malformed stored JSON leaves the empty default user in place.
                    mUserInfo = new Gson().fromJson(data, UserInfo2.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            if ( isLogin()) {
                UserDoorDeviceHelper2.getInstance().reload(mUserInfo.getPersonId(),
                        mUserInfo.getTenantId());
            }
        }
    }

    public synchronized boolean  isLogin() {
        String userId = mUserInfo != null ? mUserInfo.getPersonId() : null;
        String custId = mUserInfo != null ? mUserInfo.getTenantId() : null;
        return (userId != null && custId != null
                && !userId.matches(NON_USER_ID_REGEX)
                && !custId.matches(NON_USER_ID_REGEX)
        );
    }

    public synchronized void setUserInfo(UserInfo2 userInfo) {
        DebugLog.logMessage(TAG, "isSame =" + userInfo.equals(mUserInfo));
        // A repeated login with equal ids neither rewrites storage nor reloads devices. userInfo
        // must not be null, since equals is called on it.
        if ( ! userInfo.equals(mUserInfo)) {
            mUserInfo = userInfo;
            KeyValueStore.getInstance().putString(KEY_USER_INFO, new Gson().toJson(userInfo));
            UserDoorDeviceHelper2.getInstance().reload(mUserInfo.getPersonId(),
                    mUserInfo.getTenantId());
        }
    }

    public static final class UserManagerHolder {
        private static UserManager sInstance = new UserManager();

        public static UserManager getInstance2() {
            return sInstance;
        }
    }
}
