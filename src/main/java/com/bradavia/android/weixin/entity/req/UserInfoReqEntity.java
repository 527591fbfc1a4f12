/*
 * Carries a uid and token under the JSON keys "uid" and "token", set through setters or Builder.
 * It is parceled as an int, then a string, which CREATOR reads back in that order.
 */
package com.bradavia.android.weixin.entity.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoReqEntity implements Parcelable {
	@SerializedName("uid")
	int uid = 0;
	/**
	 * token starts empty, not null, so Gson sends "" when it is unset; a parcel that carried null
	 * restores null.
	 */
	@SerializedName("token")
	String token = "";

	public int getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(uid);
		dest.writeString(token);
	}

	public static class Builder {
		private UserInfoReqEntity userInfoReqEntity;

		public Builder() {
			userInfoReqEntity = new UserInfoReqEntity();
		}

		public Builder setUid(int uid) {
			userInfoReqEntity.uid = uid;
			return this;
		}

		public Builder setToken(String token) {
			userInfoReqEntity.token = token;
			return this;
		}

		/**
		 * Returns the builder's single instance, not a copy.
		 */
		public UserInfoReqEntity getUserInfoReqEntity() {
			return userInfoReqEntity;
		}
	}

	public static final Parcelable.Creator<UserInfoReqEntity> CREATOR = new Parcelable.Creator<UserInfoReqEntity>() {
		@Override
		public UserInfoReqEntity createFromParcel(Parcel source) {
			UserInfoReqEntity infoReqEntity = new UserInfoReqEntity();
			infoReqEntity.uid = source.readInt();
			infoReqEntity.token = source.readString();

			return infoReqEntity;
		}

		@Override
		public UserInfoReqEntity[] newArray(int size) {
			return new UserInfoReqEntity[size];
		}
	};
}
