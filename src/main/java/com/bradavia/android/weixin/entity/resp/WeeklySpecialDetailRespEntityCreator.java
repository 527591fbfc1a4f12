/*
 * Restores a WeeklySpecialDetailRespEntity from a Parcel by reading the boxed success flag, then
 * the nested WeeklySpecialDetailsRespEntity, and assembling both through the entity's Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

class WeeklySpecialDetailRespEntityCreator implements
		Parcelable.Creator<WeeklySpecialDetailRespEntity> {

	@Override
	public WeeklySpecialDetailRespEntity[] newArray(int size) {
		return new WeeklySpecialDetailRespEntity[size];
	}

	@Override
	public WeeklySpecialDetailRespEntity createFromParcel(Parcel source) {

		// The cast unboxes the value that writeValue stored as a Boolean.
		boolean success = (Boolean) source.readValue(Boolean.class
				.getClassLoader());
		WeeklySpecialDetailsRespEntity data = source
				.readParcelable(WeeklySpecialDetailsRespEntity.class
						.getClassLoader());

		return new WeeklySpecialDetailRespEntity.Builder().setSuccess(success)
				.setData(data).getWeeklySpecialDetailRespEntity();
	}

}
