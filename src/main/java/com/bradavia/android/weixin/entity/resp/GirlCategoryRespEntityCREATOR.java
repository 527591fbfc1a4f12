/*
 * Rebuilds a GirlCategoryRespEntity from a parcel: a boxed success flag, then a list of category
 * items. The entity is then assembled through its Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

final class GirlCategoryRespEntityCREATOR implements Parcelable.Creator<GirlCategoryRespEntity> {

	@Override
	public GirlCategoryRespEntity[] newArray(int size) {
		return new GirlCategoryRespEntity[size];
	}

	/** reads in the order GirlCategoryRespEntity.writeToParcel writes */
	@Override
	public GirlCategoryRespEntity createFromParcel(Parcel source) {
		// readValue yields a Boolean that may be null, and it is handed to setSuccess as it
		// stands.
		Boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
		List<GirlCategoryItemRespEntity> data = new ArrayList<GirlCategoryItemRespEntity>();
		// readList appends to the empty list just made, using the item class's loader to find the
		// list items' creator.
		source.readList(data, GirlCategoryItemRespEntity.class.getClassLoader());
		return new GirlCategoryRespEntity.Builder()
				.setSuccess(success)
				.setData(data)
				.getGirlCategoryRespEntity();
	}
}
