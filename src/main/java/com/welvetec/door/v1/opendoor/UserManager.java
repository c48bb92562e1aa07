/*
 * Keeps one process-wide copy of the current user's info, restores it at startup and saves it as
 * JSON under KEY_USER_INFO whenever a setter changes it. init must run first: once only, it sets
 * up the database, the preference store and protocol registration, loads the cached JSON, moves
 * ids over from an older preference layout, then refreshes the device list for a real user. After
 * that, setUserInfo switches users and the two setUserAppId methods fill inner ids for the current
 * user only. Those setters and getUserInfo lock on the instance, but init does not.
 */
package com.welvetec.door.v1.opendoor;

import android.content.Context;

import com.welvetec.door.v1.opendoor.helper.UserDoorDeviceHelper;
import com.welvetec.door.v1.opendoor.sp.SharedPreTools;
import com.welvetec.door.v1.sqldatabase.DBManager;
import com.welvetec.opendoor.Logdeal;
import com.welvetec.qdaccess.ProtocolHelper;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.atomic.AtomicBoolean;

public class UserManager {

    private static final String KEY_USER_INFO = "key.user.info";

    private static final String TAG = "UserManager";

    public static UserManager getInstance() {
        return Inner.instance;
    }

    /**
     * 当前的用户信息
     */
    private final UserInfo mUserInfo;

    /**
     * 是否已初始化
     */
    private AtomicBoolean mInitialled;

    /**
     * Matches "-1" or a string made only of whitespace; matches() tests the whole string, so "-10"
     * or " a" count as real ids.
     */
    public static final String NON_USER_ID_REGEX = "(-1|\\s*)";

    /**
     * 获取最新的用户信息内容
     * @return 用户信息
     */
    synchronized public UserInfo getUserInfo() {

        // A V2 id of 0 means none was stored, and is returned as is.
        long innerAppUserIdV2 = mUserInfo.getInnerAppUserIdV2();

        // Returns a new object, so setters called on it leave the cached ids untouched, though the
        // room list object is still shared.
        UserInfo ret = new UserInfo(mUserInfo.getOuterAppUserId(),
                innerAppUserIdV2,
                mUserInfo.getInnerAppUserIdV4(),
                mUserInfo.getRoomList());
        return ret;
    }

    public void init(Context context) {

        // compareAndSet lets only the first call do the work; later calls return at once, even
        // while the first is still running.
        if(mInitialled.compareAndSet(false, true)) {

            DBManager.getInstance().init(context);
            SharedPreTools.getInstance().init(context);
            Logdeal.D(TAG, "init...result:" + ProtocolHelper.register(context));
            String oldUserAppId = SharedPreTools.getInstance().getString("outer_app_user_id", "");
            // The older layout stored the V2 uid under a preference whose key is the outer id
            // itself; it defaults to 0 when missing.
            long oldUserAppUid = SharedPreTools.getInstance().getLong(oldUserAppId, 0L);
            String userInfoStr = SharedPreTools.getInstance().getString(KEY_USER_INFO, null);
            // With no cached JSON, mUserInfo stays empty; malformed JSON has its stack trace
            // printed and is otherwise ignored.
            if (userInfoStr != null) {

                try {
                    UserInfo cacheUserInfo = new Gson().fromJson(userInfoStr, UserInfo.class);
                    mUserInfo.setOuterAppUserId(cacheUserInfo.getOuterAppUserId());
                    mUserInfo.setInnerAppUserIdV2(cacheUserInfo.getInnerAppUserIdV2());
                    mUserInfo.setInnerAppUserIdV4(cacheUserInfo.getInnerAppUserIdV4());
                    mUserInfo.setRoomList(cacheUserInfo.getRoomList());

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }

            // 兼容旧缓存，历史记录转换到新类型中
            if (oldUserAppId != null && !oldUserAppId.matches(NON_USER_ID_REGEX)) {

                // 新的缓存无内容，直接使用旧的内容
                if (mUserInfo.getOuterAppUserId() == null || mUserInfo.getOuterAppUserId().matches(NON_USER_ID_REGEX)) {
                    // Example: old id "u1" with uid 42 and no usable new id gives outer id "u1"
                    // and V2 id 42, while V4 keeps whatever was loaded. The migrated values are
                    // saved only when a setter next writes the cache.
                    mUserInfo.setOuterAppUserId(oldUserAppId);
                    mUserInfo.setInnerAppUserIdV2(oldUserAppUid);

                }
                // 旧的缓存内容和新的缓存内容一致，使用旧缓存中的UID作为V2的UID
                else if (oldUserAppId.equals(mUserInfo.getOuterAppUserId()) && mUserInfo.getInnerAppUserIdV2() == 0) {
                    // Only fills V2 when the new cache has none, so a V2 id already saved by
                    // setUserAppIdV2 is kept.
                    mUserInfo.setInnerAppUserIdV2(oldUserAppUid);
                }
            }

            Logdeal.D(TAG, "init...user:" + mUserInfo);
            String outerAppUserId = mUserInfo.getOuterAppUserId();
            // A missing or placeholder id never starts a device list fetch.
            if (outerAppUserId != null && !outerAppUserId.matches(NON_USER_ID_REGEX)) {

                UserDoorDeviceHelper.getInstance().updateUserDeviceList(outerAppUserId);
            }

        }
    }

    /**
     * 更新用户ID(V2)，仅在appUserId与当前用户一致时生效并写入缓存
     * @param appUserId 用户的第三方应用ID
     * @param appUid V2接口使用的ID
     */
    synchronized public void setUserAppIdV2(String appUserId, long appUid) {

        if (appUserId != null) {

            // An id for any other user is dropped, so an id for a previous user cannot land on the
            // current one.
            if (appUserId.equals(mUserInfo.getOuterAppUserId())) {
                // 更新UserID(V2)
                mUserInfo.setInnerAppUserIdV2(appUid);
                // The whole object is rewritten, so the stored JSON matches mUserInfo after each
                // change.
                SharedPreTools.getInstance().putString(KEY_USER_INFO, new Gson().toJson(mUserInfo));
            }

        }
    }

    /**
     * 更新用户ID(V4)，仅在appUserId与当前用户一致时生效并写入缓存
     * @param appUserId 用户的第三方应用ID
     * @param appUid V4接口使用的ID
     */
    synchronized public void setUserAppIdV4(String appUserId, long appUid) {

        if (appUserId != null) {

            // Same rule as for V2: the id must equal the current outer id, or nothing changes.
            if (appUserId.equals(mUserInfo.getOuterAppUserId())) {
                // 更新UserID(V4)
                mUserInfo.setInnerAppUserIdV4(appUid);
                SharedPreTools.getInstance().putString(KEY_USER_INFO, new Gson().toJson(mUserInfo));
            }

        }
    }

    /**
     * 外部调用，设置用户信息，避免重复设置
     * @param userInfo 用户信息
     */
    synchronized public void setUserInfo(UserInfo userInfo) {

        if (userInfo != null && userInfo.getOuterAppUserId() != null ) {

            // The same outer id returns without any change, even if the new room list differs.
            if (!userInfo.getOuterAppUserId().equals(mUserInfo.getOuterAppUserId())) {

                // Inner ids are reset when the user changes, and the cache gets mUserInfo, so the
                // two stay in step.
                mUserInfo.setOuterAppUserId(userInfo.getOuterAppUserId());
                mUserInfo.setInnerAppUserIdV2(0L);
                mUserInfo.setInnerAppUserIdV4(0L);
                mUserInfo.setRoomList(userInfo.getRoomList());

                // 更新本地缓存
                SharedPreTools.getInstance().putString(KEY_USER_INFO, new Gson().toJson(mUserInfo));

                // Refreshes the device list for the new user only after the cache has been
                // written.
                UserDoorDeviceHelper.getInstance().updateUserDeviceList(userInfo.getOuterAppUserId());
            }
        }
    }

    /**
     * The instance is built when getInstance first touches Inner, and class initialization makes
     * that creation thread-safe.
     */
    public static final class Inner {
        private static UserManager instance = new UserManager();

        private Inner() {}
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private UserManager() {

        mUserInfo = new UserInfo();
        mInitialled = new AtomicBoolean(false);
    }
}
