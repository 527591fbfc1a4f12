/*
 * Wraps the login response: a success flag, the nested user info and a description, filled by Gson
 * from the annotated keys. writeToParcel writes success as a boxed value, then data as a nested
 * Parcelable, then description. CREATOR reads them in that same order and hands them to Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户登录返回实体
 */
public class UserLoginRespEntity implements Parcelable {

	@SerializedName("success")
	boolean success;
	/**
	 * Stays null when the JSON has no data key, and the parcel round trip carries that null
	 * through.
	 */
	@SerializedName("data")
	UserLoginInfoRespEntity data;
	@SerializedName("description")
	String description;

	public boolean getSuccess() {
		return success;
	}

	public UserLoginInfoRespEntity getData() {
		return data;
	}

	public String getDescription() {
		return description;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(UserLoginInfoRespEntity data) {
		this.data = data;
	}

	public void setDsescription(String description) {
		this.description = description;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue boxes the boolean with a type tag, which readValue in createFromParcel needs
		// before the Boolean cast.
		dest.writeValue(this.success);
		dest.writeParcelable(this.data, flags);
		dest.writeString(this.description);
	}

	public static final Parcelable.Creator<UserLoginRespEntity> CREATOR = new Parcelable.Creator<UserLoginRespEntity>() {
		@Override
		public UserLoginRespEntity[] newArray(int size) {
			return new UserLoginRespEntity[size];
		}

		@Override
		public UserLoginRespEntity createFromParcel(Parcel in) {
			boolean success = (Boolean) in.readValue(Boolean.class
					.getClassLoader());
			// The nested entity is read with its own class loader so that its CREATOR can be
			// resolved.
			UserLoginInfoRespEntity data = in
					.readParcelable(UserLoginInfoRespEntity.class
							.getClassLoader());
			String description = in.readString();

			return new Builder().setSuccess(success).setData(data)
					.setDescription(description).getUserLoginRespEntity();
		}
	};

	/**
	 * Builder fills one instance made in its constructor and returns that same object.
	 */
	public static class Builder {
		private UserLoginRespEntity userLoginRespEntity;

		public Builder() {
			this.userLoginRespEntity = new UserLoginRespEntity();
		}

		public Builder setSuccess(boolean success) {
			userLoginRespEntity.success = success;
			return this;
		}

		public Builder setData(UserLoginInfoRespEntity data) {
			userLoginRespEntity.data = data;
			return this;
		}

		public Builder setDescription(String description) {
			userLoginRespEntity.description = description;
			return this;
		}

		public UserLoginRespEntity getUserLoginRespEntity() {
			return this.userLoginRespEntity;
		}
	}
}
