/*
 * Rebuilds a GirlItemRespEntity from a parcel by reading each field straight into the matching
 * Builder setter.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

final class GirlItemRespEntityCreator implements Parcelable.Creator<GirlItemRespEntity> {

	@Override
	public GirlItemRespEntity[] newArray(int size) {
		return new GirlItemRespEntity[size];
	}

	/** reads in the order GirlItemRespEntity.writeToParcel writes */
	@Override
	public GirlItemRespEntity createFromParcel(Parcel source) {
		// Java evaluates these arguments in call order, so the chain reads an int, five strings
		// and three ints; moving one setter call moves its read and shifts every value after it.
		return new GirlItemRespEntity.Builder()
				.setId(source.readInt())
				.setTitle(source.readString())
				.setMinpic(source.readString())
				.setMinpicsize(source.readString())
				.setMaxpic(source.readString())
				.setMaxpicsize(source.readString())
				.setViewcount(source.readInt())
				.setIsmainpic(source.readInt())
				.setSortindex(source.readInt())
				.getGirlItemRespEntity();
	}
}
