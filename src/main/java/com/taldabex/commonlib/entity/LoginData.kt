/*
 * Holds a user's login data and lets it pass between Android components through a Parcel.
 * writeToParcel writes the fields one by one, and the Parcel constructor reads them back in the
 * same order, so any added or reordered field must change both in step. CREATOR builds instances
 * from a Parcel.
 */
package com.taldabex.commonlib.entity

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/*
 * app用户实体类
 */
@Keep
data class LoginData(
    var auth: String = "",//接口的校验码
    var completeInfo: Int = -1,//是否补充信息
    var firstLogin: Int = -1,//登录后是否要显示引导
    var tenantId: String = "",//租户id
    val qdUserId: String = "",//用户id
    var name: String? = "",//真实姓名
    var openId: String? = "",//微信openId
    var nickname: String? = "",//昵称
    var headPic: String? = "",//头像
    var phone: String? = "",//手机号码
    var userId: String? = "",//用户id
    var countryCode: String? = null,//国家代码
    var migrate: Boolean? = false,//是否已经迁移到了旧账号
    var oldAccountId: String? = null//旧账号的id

) : Parcelable {
    /**
     * Reads values in writeToParcel's order; auth, tenantId and qdUserId must come back non-null,
     * because the as String cast throws on null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() as String,
        parcel.readString() as String,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // 先读是否存在的标记，再读取值
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(auth)
        parcel.writeInt(completeInfo)
        parcel.writeInt(firstLogin)
        parcel.writeString(tenantId)
        parcel.writeString(qdUserId)
        parcel.writeString(name)
        parcel.writeString(openId)
        parcel.writeString(nickname)
        parcel.writeString(headPic)
        parcel.writeString(phone)
        parcel.writeString(userId)
        parcel.writeString(countryCode)
        // The local copy lets the nullable var be smart-cast below.
        val migrate = this.migrate
        // A null value writes only the 0 flag; true writes 1 then 1, and false writes 1 then 0.
        if (migrate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (migrate) 1 else 0)
        }
        parcel.writeString(oldAccountId)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it as the class's static creator field.
     */
    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            return LoginData(parcel)
        }

        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }
}
