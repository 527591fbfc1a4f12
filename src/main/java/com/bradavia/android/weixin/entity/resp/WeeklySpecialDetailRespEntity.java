/*
 * Wraps a detail response made of a success flag and a nested WeeklySpecialDetailsRespEntity,
 * filled by Gson from the keys success and data. writeToParcel writes the boxed flag and then the
 * nested Parcelable. CREATOR reads them in the same order and rebuilds the object through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 周刊详细信息返回实体
 */
public class WeeklySpecialDetailRespEntity implements Parcelable {

	@SerializedName("success")
	boolean success;
	/**
	 * A different class from this one despite the similar name. CREATOR loads it with
	 * WeeklySpecialDetailsRespEntity's own class loader.
	 */
	@SerializedName("data")
	WeeklySpecialDetailsRespEntity data;

	public boolean getSuccess() {
		return success;
	}

	public  WeeklySpecialDetailsRespEntity getData() {
		return data;
	}
	

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData( WeeklySpecialDetailsRespEntity data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written before data, so createFromParcel must read the Boolean value first.
		dest.writeValue(this.success);
		dest.writeParcelable(this.data, flags);
	}

	public static final Parcelable.Creator<WeeklySpecialDetailRespEntity> CREATOR = new Parcelable.Creator<WeeklySpecialDetailRespEntity>() {
		@Override
		public WeeklySpecialDetailRespEntity[] newArray(int size) {
			return new WeeklySpecialDetailRespEntity[size];
		}

		@Override
		public WeeklySpecialDetailRespEntity createFromParcel(Parcel in) {
			boolean success = (Boolean) in.readValue(Boolean.class
					.getClassLoader());
			WeeklySpecialDetailsRespEntity data = in
					.readParcelable(WeeklySpecialDetailsRespEntity.class
							.getClassLoader());

			return new Builder().setSuccess(success).setData(data)
					.getWeeklySpecialDetailRespEntity();
		}
	};

	/**
	 * Builder sets fields on the single instance made in its constructor and returns that same
	 * instance.
	 */
	public static class Builder {
		private WeeklySpecialDetailRespEntity weeklySpecialDetailRespEntity;

		public Builder() {
			this.weeklySpecialDetailRespEntity = new WeeklySpecialDetailRespEntity();
		}

		public Builder setSuccess(boolean success) {
			weeklySpecialDetailRespEntity.success = success;
			return this;
		}

		public Builder setData( WeeklySpecialDetailsRespEntity data) {
			weeklySpecialDetailRespEntity.data = data;
			return this;
		}

		public WeeklySpecialDetailRespEntity getWeeklySpecialDetailRespEntity() {
			return this.weeklySpecialDetailRespEntity;
		}
	}
}
