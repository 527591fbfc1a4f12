/*
 * Rebuilds a GirlSubCategoryItemRespEntity from a parcel by reading its four fields into the
 * Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

final class GirlSubCategoryItemRespEntityCreator implements Parcelable.Creator<GirlSubCategoryItemRespEntity> {

	@Override
	public GirlSubCategoryItemRespEntity[] newArray(int size) {
		return new GirlSubCategoryItemRespEntity[size];
	}

	/** reads in the order GirlSubCategoryItemRespEntity.writeToParcel writes */
	@Override
	public GirlSubCategoryItemRespEntity createFromParcel(Parcel source) {
		// The reads happen in chain order, an int and then three strings, so the setters must stay
		// in writeToParcel's order.
		return new GirlSubCategoryItemRespEntity.Builder()
				.setId(source.readInt())
				.setTitle(source.readString())
				.setMinpic(source.readString())
				.setMinpicsize(source.readString())
				.getGirlSubCategoryItemRespEntity();
	}
}
