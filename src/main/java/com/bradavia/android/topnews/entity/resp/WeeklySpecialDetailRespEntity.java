/*
 * Wraps a reply made of a success flag and one nested WeeklySpecialDetailsRespEntity, taken by
 * Gson from the success and data keys; the nested type name ends in Details, while this wrapper
 * ends in Detail. Parcelling writes the flag with writeValue and the nested object with
 * writeParcelable, and WeeklySpecialDetailRespEntityCreator reads them in that order before
 * building a new instance.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WeeklySpecialDetailRespEntity implements Parcelable {

	@SerializedName("success")
	boolean success;

	@SerializedName("data")
	WeeklySpecialDetailsRespEntity data;

	public boolean getSuccess() {
		return success;
	}

	public WeeklySpecialDetailsRespEntity getData() {
		return data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(WeeklySpecialDetailsRespEntity data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.success);
		// The flags argument is passed on, so the nested object is written under the same
		// parcelling flags as its parent.
		dest.writeParcelable(this.data, flags);
	}

	public static final Parcelable.Creator<WeeklySpecialDetailRespEntity> CREATOR = new WeeklySpecialDetailRespEntityCreator();

	public static class Builder {

		private WeeklySpecialDetailRespEntity weeklySpecialDetailRespEntity;

		public Builder() {
			weeklySpecialDetailRespEntity = new WeeklySpecialDetailRespEntity();
		}

		public Builder setSuccess(boolean success) {
			weeklySpecialDetailRespEntity.success = success;
			return this;
		}

		public Builder setData(WeeklySpecialDetailsRespEntity data) {
			weeklySpecialDetailRespEntity.data = data;
			return this;
		}

		public WeeklySpecialDetailRespEntity getWeeklySpecialDetailRespEntity() {
			return weeklySpecialDetailRespEntity;
		}
	}
}
