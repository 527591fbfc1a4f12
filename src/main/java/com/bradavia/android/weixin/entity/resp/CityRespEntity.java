/*
 * Wraps the city list response: a list of CityItemRespEntity under "data", a success flag and an
 * int total, all filled by Gson. The parcel layout is list, boxed flag, then total, and CREATOR
 * reads back in that order; the Builder sets the three fields on one instance.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Function:城市列表解析实体
 */
public class CityRespEntity implements Parcelable {
	@SerializedName("data")
	List<CityItemRespEntity> data;
	@SerializedName("success")
	boolean success;
	@SerializedName("total")
	int total;

	public List<CityItemRespEntity> getData() {
		return data;
	}

	public boolean getSuccess() {
		return success;
	}

	public int getTotal() {
		return total;
	}

	public void setData(List<CityItemRespEntity> data) {
		this.data = data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.data);
		dest.writeValue(this.success);
		// total travels as a plain int after the flag, separate from the list's own size; nothing
		// here compares the two.
		dest.writeInt(this.total);
	}

	public static final Creator<CityRespEntity> CREATOR = new Creator<CityRespEntity>() {

		@Override
		@SuppressWarnings("unchecked")
		public CityRespEntity createFromParcel(Parcel source) {
			CityRespEntity cityRespEntity = new CityRespEntity();
			// Elements are rebuilt with the CityItemRespEntity class loader; a list written as
			// null is read back as null.
			cityRespEntity.data = source.readArrayList(CityItemRespEntity.class.getClassLoader());
			cityRespEntity.success = (boolean) source.readValue(Boolean.class.getClassLoader());
			cityRespEntity.total = source.readInt();

			return cityRespEntity;
		}

		@Override
		public CityRespEntity[] newArray(int size) {
			return new CityRespEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		private CityRespEntity cityRespEntity = null;

		public Builder() {
			cityRespEntity = new CityRespEntity();
		}

		/**
		 * Returns the Builder's single instance, so setter calls made after this still change it.
		 */
		public CityRespEntity getCityRespEntity() {
			return cityRespEntity;
		}

		public Builder setData(List<CityItemRespEntity> data) {
			cityRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			cityRespEntity.success = success;
			return this;
		}

		public Builder setTotal(int total) {
			cityRespEntity.total = total;
			return this;
		}

	}

}
