/*
 * Rebuilds MicrnoCategroyItemResEntity from a parcel by reading its four fields in write order and
 * passing them through the entity's Builder; newArray supplies typed arrays for the platform.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

final class MicrnoCategroyItemResEntityCreator implements
		Parcelable.Creator<MicrnoCategroyItemResEntity> {

	@Override
	public MicrnoCategroyItemResEntity[] newArray(int size) {
		return new MicrnoCategroyItemResEntity[size];
	}

	@Override
	public MicrnoCategroyItemResEntity createFromParcel(Parcel source) {
		// The three readString calls must stay in the order name, aliasname, icon, and the int
		// comes last, to match writeToParcel.
		String name = source.readString();
		String aliasname = source.readString();
		String icon =source.readString();
		int categoryid =source.readInt();
		return new MicrnoCategroyItemResEntity.Builder()
		.setName(name)
		.setAliasname(aliasname)
		.setIcon(icon)
		.setCategoryid(categoryid)
		.getMicrnoCategroyItemResEntity();
	}

}
