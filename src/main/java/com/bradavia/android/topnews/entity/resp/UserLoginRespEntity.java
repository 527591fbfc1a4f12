/*
 * Represents a login reply with a success flag, a nested UserLoginInfoRespEntity and a description
 * text, mapped by Gson from the success, data and description keys. writeToParcel writes these
 * three in order, and UserLoginRespEntityCreator reads them in the same order before assembling
 * the result through the nested Builder, which sets the fields directly.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserLoginRespEntity implements Parcelable {

	@SerializedName("success")
	boolean success;

	@SerializedName("data")
	UserLoginInfoRespEntity data;

	/**
	 * Unlike the token in UserLoginInfoRespEntity, description has no default, so it stays null
	 * when the key is absent.
	 */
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
		dest.writeValue(this.success);
		dest.writeParcelable(this.data, flags);
		dest.writeString(this.description);
	}

	public static final Parcelable.Creator<UserLoginRespEntity> CREATOR = new UserLoginRespEntityCreator();

	public static class Builder {

		private UserLoginRespEntity userLoginRespEntity;

		public Builder() {
			userLoginRespEntity = new UserLoginRespEntity();
		}

		public Builder setSuccess(boolean success) {
			userLoginRespEntity.success = success;
			return this;
		}

		public Builder setData(UserLoginInfoRespEntity data) {
			userLoginRespEntity.data = data;
			return this;
		}

		/**
		 * The Builder names this setter setDescription, while the instance setter is named
		 * setDsescription.
		 */
		public Builder setDescription(String description) {
			userLoginRespEntity.description = description;
			return this;
		}

		public UserLoginRespEntity getUserLoginRespEntity() {
			return userLoginRespEntity;
		}
	}
}
