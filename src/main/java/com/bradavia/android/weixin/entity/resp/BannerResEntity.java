/*
 * Wraps the banner response: a success flag and the list of BannerItemResEntity slides, mapped by
 * Gson from the "success" and "data" keys. It parcels success first, boxed through writeValue,
 * then the list, and CREATOR reads them back in the same order; the Builder fills one instance by
 * chained setters.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Function:首页的轮换图实体
 */
public class BannerResEntity implements Parcelable {
	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<BannerItemResEntity> data;

	public boolean getSuccess() {
		return success;
	}

	public List<BannerItemResEntity> getData() {
		return data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<BannerItemResEntity> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue boxes the flag and writes a type tag before it, which is why the read side
		// uses readValue and casts back to boolean.
		dest.writeValue(this.success);
		dest.writeList(this.data);
	}

	public static final Creator<BannerResEntity> CREATOR = new Creator<BannerResEntity>() {

		@Override
		@SuppressWarnings("unchecked")
		public BannerResEntity createFromParcel(Parcel source) {
			BannerResEntity bannerResEntity = new BannerResEntity();
			bannerResEntity.success = (boolean) source.readValue(Boolean.class.getClassLoader());
			// The BannerItemResEntity class loader is passed so the list elements can be found and
			// rebuilt.
			bannerResEntity.data = source.readArrayList(BannerItemResEntity.class.getClassLoader());

			return bannerResEntity;
		}

		@Override
		public BannerResEntity[] newArray(int size) {
			return new BannerResEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		private BannerResEntity bannerResEntity = null;

		public Builder() {
			bannerResEntity = new BannerResEntity();
		}

		public Builder setSuccess(boolean success) {
			bannerResEntity.success = success;
			return this;
		}

		public Builder setData(List<BannerItemResEntity> data) {
			bannerResEntity.data = data;
			return this;
		}

		public BannerResEntity getBannerResEntity() {
			return bannerResEntity;
		}

	}

}
