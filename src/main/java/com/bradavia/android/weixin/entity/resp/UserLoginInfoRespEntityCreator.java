/*
 * Rebuilds a UserLoginInfoRespEntity from a Parcel by reading a token string and then a uid int,
 * and passes both to the entity's Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

class UserLoginInfoRespEntityCreator implements
		Parcelable.Creator<UserLoginInfoRespEntity> {

	@Override
	public UserLoginInfoRespEntity[] newArray(int size) {
		return new UserLoginInfoRespEntity[size];
	}

	@Override
	public UserLoginInfoRespEntity createFromParcel(Parcel source) {
		// The string must be read before the int, matching writeToParcel.
		String token = source.readString();
		int uid = source.readInt();

		// readString returns null when a null string was written, so the token passed here can be
		// null.
		return new UserLoginInfoRespEntity.Builder().setToken(token)
				.setUid(uid).getUserLoginInfoRespEntity();
	}

}
