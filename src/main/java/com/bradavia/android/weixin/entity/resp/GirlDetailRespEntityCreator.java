/*
 * Rebuilds a GirlDetailRespEntity from a parcel in write order: total, success, item list. The
 * three values then go into the entity's Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

final class GirlDetailRespEntityCreator implements Parcelable.Creator<GirlDetailRespEntity> {

	@Override
	public GirlDetailRespEntity[] newArray(int size) {
		return new GirlDetailRespEntity[size];
	}

	/** reads in the order GirlDetailRespEntity.writeToParcel writes */
	@Override
	public GirlDetailRespEntity createFromParcel(Parcel source) {
		// total is read first; reading success before it would take the wrong bytes and shift
		// every later read.
		int total = source.readInt();
		Boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
		List<GirlItemRespEntity> data = new ArrayList<GirlItemRespEntity>();
		// The list loader is the item class's, so its parcelled GirlItemRespEntity elements can be
		// found.
		source.readList(data, GirlItemRespEntity.class.getClassLoader());
		return new GirlDetailRespEntity.Builder()
				.setTotal(total)
				.setSuccess(success)
				.setData(data)
				.getGirlDetailRespEntity();
	}
}
