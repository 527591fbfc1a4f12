/*
 * Carries the token and numeric uid that UserLoginRespEntity nests under its data key, mapped by
 * Gson from the token and uid keys. It is Parcelable, writing the token then the uid, and
 * UserLoginInfoRespEntityCreator rebuilds it through the nested Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserLoginInfoRespEntity implements Parcelable {

	/**
	 * token defaults to an empty string, so JSON without this key yields "" instead of null.
	 */
	@SerializedName("token")
	String token = "";

	@SerializedName("uid")
	int uid;

	public String getToken() {
		return token;
	}

	public int getUid() {
		return uid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.token);
		dest.writeInt(this.uid);
	}

	public static final Parcelable.Creator<UserLoginInfoRespEntity> CREATOR = new UserLoginInfoRespEntityCreator();

	public static class Builder {

		private UserLoginInfoRespEntity userLoginInfoRespEntity;

		public Builder() {
			userLoginInfoRespEntity = new UserLoginInfoRespEntity();
		}

		public Builder setToken(String token) {
			userLoginInfoRespEntity.token = token;
			return this;
		}

		public Builder setUid(int uid) {
			userLoginInfoRespEntity.uid = uid;
			return this;
		}

		public UserLoginInfoRespEntity getUserLoginInfoRespEntity() {
			return userLoginInfoRespEntity;
		}

	}

}
