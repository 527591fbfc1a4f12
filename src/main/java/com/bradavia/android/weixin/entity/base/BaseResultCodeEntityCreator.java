/*
 * Rebuilds BaseResultCodeEntity objects from a Parcel by reading an int result code, then a string
 * message, through the entity's Builder. The raw Creator methods delegate to the typed readEntity
 * and createArray.
 */
package com.bradavia.android.weixin.entity.base;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseResultCodeEntityCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {

		return readEntity(source);
	}

	@Override
	public Object[] newArray(int size) {

		return createArray(size);
	}

	public BaseResultCodeEntity[] createArray(int size) {
		return new BaseResultCodeEntity[size];
	}

	public BaseResultCodeEntity readEntity(Parcel parcel) {

		int resultCode = parcel.readInt();
		String msg = parcel.readString();

		return new BaseResultCodeEntity.Builder().setResultCode(resultCode).setMsg(msg).build();
	}

}
