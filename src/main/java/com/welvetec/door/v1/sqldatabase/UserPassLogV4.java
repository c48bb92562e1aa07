/*
 * Holds one pass record with the extra V4 fields on top of the base pass log, exposes them through
 * getters and setters, and carries them across Android Parcels. The Parcel layout is the base
 * class's fields followed by this class's fields, so writeToParcel and the Parcel constructor must
 * keep the same order. UserPasslogManager builds these objects from device records and from
 * database rows.
 */
package com.welvetec.door.v1.sqldatabase;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 带V4字段的通行日志.
 * 
 * @see #app_user_id 用户ID.
 * @see #server_id 服务器PassID.
 * @see #create_time 创建时间.
 * @see #device_mac 设备Mac地址.
 * @see #room_id 开门房间ID.
 * @see #inner_app_user_id 用户ID(数值).
 * @see #pass_id 服务器PassID.
 * @see #pass_mode 开门模式.
 * @see #app_version APP版本号.
 * @see #device_model 手机型号.
 * @see #auto_switch 自动开锁.
 * @see #platform 手机系统.
 * @see #platform_version 手机系统版本.
 *
 */
public class UserPassLogV4 extends UserPasslog {
	/**
	 * Numeric form of app_user_id; UserPasslogManager fills it with Long.valueOf of that string
	 * and leaves it at 0 when the string does not parse.
	 */
	public long inner_app_user_id;
	public String pass_mode;
	public String app_version;
	public String device_model;
	public String auto_switch;
	public String platform;
	public String platform_version;

	public UserPassLogV4() {
	}

	public String getApp_version() {
		return app_version;
	}
	public String getAuto_switch() {
		return auto_switch;
	}
	public String getDevice_model() {
		return device_model;
	}
	public long getInner_app_user_id() {
		return inner_app_user_id;
	}
	public long getPass_id() {
		return pass_id;
	}
	public String getPass_mode() {
		return pass_mode;
	}
	public String getPlatform() {
		return platform;
	}
	public String getPlatform_version() {
		return platform_version;
	}
	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}
	public void setAuto_switch(String auto_switch) {
		this.auto_switch = auto_switch;
	}
	public void setDevice_model(String device_model) {
		this.device_model = device_model;
	}
	public void setInner_app_user_id(long inner_app_user_id) {
		this.inner_app_user_id = inner_app_user_id;
	}
	public void setPass_id(long pass_id) {
		this.pass_id = pass_id;
	}
	public void setPass_mode(String pass_mode) {
		this.pass_mode = pass_mode;
	}
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	public void setPlatform_version(String platform_version) {
		this.platform_version = platform_version;
	}
	/**
	 * Declared here rather than in the base class; in the Parcel it comes right after
	 * inner_app_user_id.
	 */
	public long pass_id ;

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The base fields go first, so the Parcel constructor must call super(parcel) before
		// reading the fields below.
		super.writeToParcel(dest, flags);
		dest.writeLong(inner_app_user_id);
	    dest.writeLong(pass_id);
	    dest.writeString(pass_mode);
	    dest.writeString(app_version);
	    dest.writeString(device_model);
	    dest.writeString(platform);
	    // platform is written before auto_switch and the constructor reads them in that same
	    // order; changing the order on one side only would put each value into the other field.
	    dest.writeString(auto_switch);
	    dest.writeString(platform_version);
	}
	
	public UserPassLogV4(Parcel parcel){
		super(parcel);
		inner_app_user_id = parcel.readLong();
		pass_id = parcel.readLong();
		pass_mode = parcel.readString();
		app_version = parcel.readString();
		device_model = parcel.readString();
	    platform = parcel.readString();
	    auto_switch = parcel.readString();
	    platform_version= parcel.readString();
	}

	/**
	 * Needed by Android to rebuild instances from a Parcel; both paths route to the Parcel
	 * constructor or a plain array.
	 */
	public static final Parcelable.Creator<UserPassLogV4> CREATOR = new Parcelable.Creator<UserPassLogV4>() {
		@Override
		public UserPassLogV4 createFromParcel(Parcel source) {
			return new UserPassLogV4(source);
		}

		@Override
		public UserPassLogV4[] newArray(int size) {
			return new UserPassLogV4[size];
		}
	};
}
