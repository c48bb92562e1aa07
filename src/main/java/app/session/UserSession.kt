/*
 * Reads and writes the signed-in user's state through MmkvHelper: login data, community, city,
 * tenant, phone and country code, kept in named stores. Getters do not cache; each access reads
 * storage again, so a value reflects the latest save. Several getters fall back in order: a
 * separately saved value, then the matching LoginData field, then a default. Login state comes
 * from a non-empty auth token. clear wipes the user and community stores but not the phone store
 * written by saveLoginData.
 */
package app.session

import app.common.util.RouteNavigator
import app.common2.MmkvHelper
import com.taldabex.commonlib.entity.CityLocalInfo
import com.taldabex.commonlib.entity.Community
import com.taldabex.commonlib.entity.LoginData
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.LogUtils

object UserSession {

    /**
     * Key of the parcelled LoginData in the user store, shared by the loginData getter and
     * saveLoginData.
     */
    private var loginInfoKey = "QD_USER_LOGIN_INFORMATION"

    /**
     * Key in the separate phone store. It is a public var, so changing it moves where later
     * saveLoginData calls write.
     */
    var phoneKey = "USER_PHONE"

    @get:Synchronized
    val userId: String?
        get() = this.loginData?.userId

    @get:Synchronized
    val qdUserId: String?
        get() = this.loginData?.qdUserId

    @get:Synchronized
    val userName: String
        get() {
            // Missing login data and a null name both yield "".
            val data = this.loginData
            if (data != null) {
                val userName = data.name
                if (userName != null) {
                    return userName
                }
            }
            return ""
        }

    @get:Synchronized
    val nickname: String
        get() {
            val data = this.loginData
            if (data != null) {
                val nickname = data.nickname
                if (nickname != null) {
                    return nickname
                }
            }
            return ""
        }

    @get:Synchronized
    val openId: String
        get() {
            val data = this.loginData
            if (data != null) {
                val openId = data.openId
                if (openId != null) {
                    return openId
                }
            }
            return ""
        }

    @get:Synchronized
    val loginData: LoginData?
        get() = MmkvHelper.getObject(
            "com.taldabex.owner_QD_USER",
            this.loginInfoKey,
            LoginData::class.java
        ) as LoginData?

    @get:Synchronized
    val community: Community?
        get() = MmkvHelper.getObject(
            "com.taldabex.owner_community",
            "com.taldabex.owner_community_info",
            Community::class.java
        ) as Community?

    @get:Synchronized
    val cityInfo: CityLocalInfo?
        get() = MmkvHelper.getObject(
            "com.taldabex.owner_community",
            "com.taldabex.owner_city_info",
            CityLocalInfo::class.java
        ) as CityLocalInfo?

    @get:Synchronized
    val oldAccountId: String?
        get() {
            val data = this.loginData
            return if (data != null) {
                data.oldAccountId
            } else {
                null
            }
        }

    @get:Synchronized
    val communityId: String
        get() = MmkvHelper.getString("com.taldabex.owner_community", "com.taldabex.owner_communityId")

    @get:Synchronized
    val countryCode: String
        get() {
            // A value from saveCountryCode wins. If it is missing or empty, LoginData.countryCode
            // is used, and otherwise "+86", e.g. when nothing is saved and the login has no code.
            val code = MmkvHelper.getString("com.taldabex.owner_QD_USER", "countryCode")
            if (code == null || code.isEmpty()) {
                val data = this.loginData
                if (data != null) {
                    val countryCode = data.countryCode
                    if (countryCode != null) {
                        return countryCode
                    }
                }
                return "+86"
            }
            return code

        }

    @get:Synchronized
    val headPic: String
        get() {
            val data = this.loginData
            if (data != null) {
                val headPic = data.headPic
                if (headPic != null) {
                    return headPic
                }
            }
            return ""
        }

    @get:Synchronized
    val isMigrate: Boolean
        get() {
            val data = this.loginData
            return if (data != null) {
                // Comparing with true makes a null migrate count as false.
                data.migrate == true
            } else {
                false
            }
        }

    @get:Synchronized
    val currentTenantId: String
        get() = MmkvHelper.getString("com.taldabex.owner_QD_USER", "com.taldabex.owner_current_tenant")

    /**
     * Yields "" when logged out or when the token is null; isNotLoggedIn depends on exactly that.
     */
    val auth: String
        get() {
            val data = this.loginData
            if (data != null) {
                val auth = data.auth
                if (auth != null) {
                    return auth
                }
            }
            return ""
        }

    @get:Synchronized
    val phone: String
        get() {
            // Same order as countryCode: a value from savePhone, then LoginData.phone, else "".
            val phone = MmkvHelper.getString("com.taldabex.owner_QD_USER", "phone")
            if (phone == null || phone.isEmpty()) {
                val data = this.loginData
                if (data != null) {
                    val phone2 = data.phone
                    if (phone2 != null) {
                        return phone2
                    }
                }
                return ""
            }
            return phone
        }

    val isAgreed: Boolean
        get() = MmkvHelper.getBoolean("com.taldabex.owner_QD_USER", "agreed")

    var isOpenDoorEnabled: Boolean
        /**
         * Defaults to false when never set.
         */
        @Synchronized get() = MmkvHelper.getBoolean(
            "com.taldabex.owner_community",
            "com.taldabex.owner_community_use_open_door",
            false
        )
        @Synchronized set(enable) {
            MmkvHelper.putBoolean(
                "com.taldabex.owner_community",
                "com.taldabex.owner_community_use_open_door",
                enable
            )
        }

    @get:Synchronized
    val isNotLoggedIn: Boolean
        get() {
            val auth = this.auth
            return auth.isEmpty()
        }

    val isProfileIncomplete: Boolean
        get() = (!this.isNotLoggedIn && userName.isEmpty())

    @Synchronized
    fun loginIfNeeded(isJump: Boolean = true, onLogin: () -> Unit) {
        // When logged out and isJump is false, nothing happens at all. onLogin runs synchronously
        // while the object's lock is held.
        if (this.isNotLoggedIn) {
            if (isJump) {
                RouteNavigator.goToLoginScreen()
            }
        } else {
            onLogin()
        }
    }

    @Synchronized
    fun saveLoginData(data: LoginData) {
        // Replaces the whole stored LoginData with this one.
        MmkvHelper.putParcelable(
            "com.taldabex.owner_QD_USER",
            this.loginInfoKey,
            data
        )
        // The phone is copied to its own store only when StringUtils.isEmpty rejects it, and that store is left
        // untouched by clear.
        if (!StringUtils.isEmpty(data.phone)) {
            MmkvHelper.putString("com.taldabex.owner_QD_USER_PHONE", this.phoneKey, data.phone)
        }
    }

    @Synchronized
    fun saveCommunity(community: Community) {
        MmkvHelper.putParcelable(
            "com.taldabex.owner_community",
            "com.taldabex.owner_community_info",
            community
        )
    }

    @Synchronized
    fun saveCityInfo(cityId: String?, cityName: String?) {
        // Always writes a fresh CityLocalInfo, replacing the previous one even when either
        // argument is null.
        MmkvHelper.putParcelable(
            "com.taldabex.owner_community",
            "com.taldabex.owner_city_info",
            CityLocalInfo(cityId, cityName)
        )
    }

    @Synchronized
    fun saveCommunityId(id: String) {
        MmkvHelper.putString(
            "com.taldabex.owner_community",
            "com.taldabex.owner_communityId",
            id
        )
    }

    @Synchronized
    fun saveTenantId(id: String) {
        // Writes the key read by currentTenantId, which getTenantId falls back to. setTenantId
        // instead writes into LoginData.
        MmkvHelper.putString("com.taldabex.owner_QD_USER", "com.taldabex.owner_current_tenant", id)
    }

    fun savePhone(phone: String) {
        MmkvHelper.putString("com.taldabex.owner_QD_USER", "phone", phone)
    }

    /**
     * 存储手机区号
     */
    fun saveCountryCode(countryCode: String) {
        MmkvHelper.putString("com.taldabex.owner_QD_USER", "countryCode", countryCode)
    }

    @Synchronized
    fun setTenantId(tenantId: String) {
        val loginData: LoginData? = this.loginData
        // Without saved login data, the tenant id is silently dropped.
        if (loginData != null) {
            loginData.tenantId = tenantId
            this.saveLoginData(loginData)
        }

    }

    @Synchronized
    fun setUserName(name: String) {
        val loginData: LoginData? = this.loginData
        if (loginData != null) {
            loginData.name = name
            this.saveLoginData(loginData)
        }
    }

    @Synchronized
    fun getTenantId(): String? {
        val id = this.loginData?.tenantId
        // LoginData's tenant wins. A null or empty one falls back, e.g. tenantId "" with a saved
        // current tenant "t1" returns "t1".
        return if (id == null || id.isEmpty()) {
            this.currentTenantId
        } else {
            this.loginData?.tenantId
        }
    }

    fun setAgreed(isAgreed: Boolean) {
        MmkvHelper.putBoolean("com.taldabex.owner_QD_USER", "agreed", isAgreed)
    }

    /**
     * Because agreed, phone, countryCode and the open-door flag live in these two stores, they
     * reset too; countryCode then reads "+86".
     */
    fun clear() {
        LogUtils.d("devUser", "clear--user")
        MmkvHelper.clear("com.taldabex.owner_QD_USER")
        MmkvHelper.clear("com.taldabex.owner_community")
    }
}
