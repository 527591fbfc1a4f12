/*
 * Rebuilds a GirlSubCategoryRespEntity from a parcel: total, a boxed success flag, then the item
 * list. These are then assembled through the Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

final class GirlSubCategoryRespEntityCreator implements Parcelable.Creator<GirlSubCategoryRespEntity> {

	@Override
	public GirlSubCategoryRespEntity[] newArray(int size) {
		return new GirlSubCategoryRespEntity[size];
	}

	/** reads in the order GirlSubCategoryRespEntity.writeToParcel writes */
	@Override
	public GirlSubCategoryRespEntity createFromParcel(Parcel source) {
		int total = source.readInt();
		// readValue returns a boxed Boolean that may be null, and setSuccess receives it without
		// unboxing here.
		Boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
		List<GirlSubCategoryItemRespEntity> data = new ArrayList<GirlSubCategoryItemRespEntity>();
		// Items are appended to the fresh list; the loader of GirlSubCategoryItemRespEntity
		// locates their creator.
		source.readList(data, GirlSubCategoryItemRespEntity.class.getClassLoader());
		return new GirlSubCategoryRespEntity.Builder()
				.setTotal(total)
				.setSuccess(success)
				.setData(data)
				.getGirlSubCategoryRespEntity();
	}
}
