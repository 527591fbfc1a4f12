/*
 * Carries the user data returned after login: token, uid, nickname, avatarurl and gender, filled
 * by Gson from the annotated keys. Only token has an initial value, the empty string; the other
 * strings start null. writeToParcel and CREATOR move the five fields in the same order, and
 * CREATOR builds the result through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户登录成功信息实体
 */
public class UserLoginInfoRespEntity implements Parcelable {

	/**
	 * The empty-string start value remains when the login JSON has no token key.
	 */
	@SerializedName("token")
	String token = "";
	@SerializedName("uid")
	int uid;
	@SerializedName("nickname")
	String nickname;
	@SerializedName("avatarurl")
	String avatarurl;
	@SerializedName("gender")
	String gender;

	public String getToken() {
		return token;
	}

	public int getUid() {
		return uid;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarurl() {
		return avatarurl;
	}

	public String getGender() {
		return gender;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}

	public void setGender(String gender) {
		this.gender = gender;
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
		// Order must stay token, uid, nickname, avatarurl, gender to match createFromParcel. A
		// null string written here is read back as null.
		dest.writeString(this.token);
		dest.writeInt(this.uid);
		dest.writeString(nickname);
		dest.writeString(avatarurl);
		dest.writeString(gender);
	}

	public static final Parcelable.Creator<UserLoginInfoRespEntity> CREATOR = new Parcelable.Creator<UserLoginInfoRespEntity>() {
		@Override
		public UserLoginInfoRespEntity[] newArray(int size) {
			return new UserLoginInfoRespEntity[size];
		}

		@Override
		public UserLoginInfoRespEntity createFromParcel(Parcel in) {
			String token = in.readString();
			int uid = in.readInt();
			String nickname = in.readString();
			String avatarurl = in.readString();
			String gender = in.readString();
			return new Builder().setToken(token).setUid(uid)
					.setNickname(nickname).setAvatarurl(avatarurl)
					.setGender(gender).getUserLoginInfoRespEntity();
		}
	};

	/**
	 * Builder assigns straight into one instance created in its constructor.
	 * getUserLoginInfoRespEntity returns that instance itself, not a copy, so later setter calls
	 * still change it.
	 */
	public static class Builder {
		private UserLoginInfoRespEntity userLoginInfoRespEntity;

		public Builder() {
			this.userLoginInfoRespEntity = new UserLoginInfoRespEntity();
		}

		public Builder setToken(String token) {
			userLoginInfoRespEntity.token = token;
			return this;
		}

		public Builder setUid(int uid) {
			userLoginInfoRespEntity.uid = uid;
			return this;
		}

		public Builder setNickname(String nickname) {
			userLoginInfoRespEntity.nickname = nickname;
			return this;
		}

		public Builder setAvatarurl(String avatarurl) {
			userLoginInfoRespEntity.avatarurl = avatarurl;
			return this;
		}

		public Builder setGender(String gender) {
			userLoginInfoRespEntity.gender = gender;
			return this;
		}

		public UserLoginInfoRespEntity getUserLoginInfoRespEntity() {
			return this.userLoginInfoRespEntity;
		}
	}
}
