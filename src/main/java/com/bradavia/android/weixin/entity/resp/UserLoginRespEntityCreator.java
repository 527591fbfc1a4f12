/*
 * Restores a UserLoginRespEntity from a Parcel by reading the boxed success flag, the nested login
 * info and the description in the order writeToParcel used, then building through the entity's
 * Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

class UserLoginRespEntityCreator implements
		Parcelable.Creator<UserLoginRespEntity> {

	@Override
	public UserLoginRespEntity[] newArray(int size) {
		return new UserLoginRespEntity[size];
	}

	@Override
	public UserLoginRespEntity createFromParcel(Parcel source) {

		boolean success = (Boolean) source.readValue(Boolean.class
				.getClassLoader());
		UserLoginInfoRespEntity data = source
				.readParcelable(UserLoginInfoRespEntity.class.getClassLoader());
		// description is read last because writeToParcel writes it last.
		String description = source.readString();

		return new UserLoginRespEntity.Builder().setSuccess(success)
				.setData(data).setDescription(description)
				.getUserLoginRespEntity();
	}

}
