/*
 * Wraps a single-city response: one CityItemRespEntity under "data" and a success flag, mapped by
 * Gson. The city is parceled as a nested Parcelable followed by the boxed flag, and CREATOR reads
 * them in that order; the Builder sets both fields on one instance.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CityCurrentRespEntity implements Parcelable {
	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	CityItemRespEntity data;

	public CityItemRespEntity getData() {
		return data;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setData(CityItemRespEntity data) {
		this.data = data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records the city's class name and then its own writeToParcel output; a
		// null city is written as a null marker and read back as null.
		dest.writeParcelable(data,flags);
		dest.writeValue(this.success);
	}

	public static final Creator<CityCurrentRespEntity> CREATOR = new Creator<CityCurrentRespEntity>() {

		@Override
		public CityCurrentRespEntity createFromParcel(Parcel source) {
			CityCurrentRespEntity cityCurrentRespEntity = new CityCurrentRespEntity();
			// The CityItemRespEntity class loader is passed so readParcelable can locate that
			// class and its CREATOR.
			cityCurrentRespEntity.data =  source.readParcelable(CityItemRespEntity.class.getClassLoader());
			cityCurrentRespEntity.success = (boolean) source.readValue(Boolean.class.getClassLoader());

			return cityCurrentRespEntity;
		}

		@Override
		public CityCurrentRespEntity[] newArray(int size) {
			return new CityCurrentRespEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		private CityCurrentRespEntity cityCurrentRespEntity = null;

		public Builder() {
			cityCurrentRespEntity = new CityCurrentRespEntity();
		}

		public Builder setData(CityItemRespEntity data) {
			cityCurrentRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			cityCurrentRespEntity.success = success;
			return this;
		}

		public CityCurrentRespEntity getCityCurrentRespEntity() {
			return cityCurrentRespEntity;
		}
	}
}
