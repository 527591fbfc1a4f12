/*
 * Result code and message of a server reply, filled by Gson through the annotated names and passed
 * between Android components as a Parcelable whose creator lives in a separate class.
 */
package com.bradavia.android.weixin.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 带结果码的返回实体：code 300 表示登录用户身份已失效
 */
public class BaseResultCodeEntity implements Parcelable {

	@SerializedName("code")
	int code;
	@SerializedName("msg")
	String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** the order BaseResultCodeEntityCreator reads: code, then msg */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(code);
		dest.writeString(msg);
	}

	@SuppressWarnings("unchecked")
	public static final Parcelable.Creator<BaseResultCodeEntity> CREATOR = new BaseResultCodeEntityCreator();

	public static class Builder {
		/**
		 * The Builder fills one instance in place, and build returns that same object, so a setter
		 * called after build changes the entity already handed out.
		 */
		private final BaseResultCodeEntity entity = new BaseResultCodeEntity();

		public Builder setResultCode(int code) {
			entity.code = code;
			return this;
		}

		public Builder setMsg(String msg) {
			entity.msg = msg;
			return this;
		}

		public BaseResultCodeEntity build() {
			return entity;
		}
	}
}
