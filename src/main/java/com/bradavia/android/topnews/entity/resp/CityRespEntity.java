/*
 * Carries a city list response: Gson fills data, success and total from the JSON keys named in
 * @SerializedName, and Parcelable lets the object move between Android components. writeToParcel
 * emits data, success and total in that order, and CREATOR reads them back in the same order
 * before assembling the result through the nested Builder. Builder creates one entity in its
 * initializer, each setter assigns a field on it directly, and getCityRespEntity hands back that
 * very instance.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CityRespEntity implements Parcelable {
	// ------------------属性----------------------
	@SerializedName("data")
	List<CityItemRespEntity> data;
	@SerializedName("success")
	boolean success;
	@SerializedName("total")
	int total;

	// --------------------------函数------------------------------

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

	/**************************** Parcel体系 ******************************/
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(this.data);
		// success goes through writeValue, so it is autoboxed to a Boolean with a type tag; the
		// reader must use readValue and a cast, not readInt.
		dest.writeValue(this.success);
		dest.writeInt(this.total);
	}

	public static final Parcelable.Creator<CityRespEntity> CREATOR = new Parcelable.Creator<CityRespEntity>() {
		@Override
		public CityRespEntity createFromParcel(Parcel source) {
			// The list is created here and filled by readList, so an unparceled entity always has
			// a non-null data list, possibly empty.
			List<CityItemRespEntity> data = new ArrayList<CityItemRespEntity>();
			source.readList(data, CityItemRespEntity.class.getClassLoader());
			boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
			int total = source.readInt();

			return new CityRespEntity.Builder().setData(data).setSuccess(success).setTotal(total).getCityRespEntity();
		}

		@Override
		public CityRespEntity[] newArray(int size) {
			return new CityRespEntity[size];
		}
	};

	// --------------------------Builder------------------------------
	public static class Builder {
		// ------------------------constructor----------------------------
		public Builder() {
			super();
		}

		// ---------------------field----------------------
		private CityRespEntity cityRespEntity;
		{
			cityRespEntity = new CityRespEntity();
		}

		// ---------------------function----------------------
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

		public CityRespEntity getCityRespEntity() {
			// Returns the builder's own instance, not a copy, so setter calls made afterwards
			// still change the returned entity.
			return cityRespEntity;
		}
	}
}
