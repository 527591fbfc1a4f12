/*
 * Wraps a category list response: a success flag and a list of MicrnoCategroyItemResEntity, mapped
 * by Gson from the success and data keys. writeToParcel writes success with writeValue and then
 * the list with writeList; CREATOR reads them back in that order, passing the item class's loader
 * so readList can resolve each item's CREATOR, and builds the result through the nested Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 微精选分类
 */
public class MicrnoCategroyResEntity implements Parcelable {
	// ---------------------字段--------------------------
	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<MicrnoCategroyItemResEntity> data;

	// ---------------------函数--------------------------
	public boolean getSuccess() {
		return success;
	}

	public List<MicrnoCategroyItemResEntity> getData() {
		return data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<MicrnoCategroyItemResEntity> data) {
		this.data = data;
	}

	/********************************* Parcelable体系 ******************************/

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.success);
		dest.writeList(this.data);
	}

	public static final Parcelable.Creator<MicrnoCategroyResEntity> CREATOR = new Parcelable.Creator<MicrnoCategroyResEntity>() {
		@Override
		public MicrnoCategroyResEntity[] newArray(int size) {
			return new MicrnoCategroyResEntity[size];
		}

		@Override
		public MicrnoCategroyResEntity createFromParcel(Parcel source) {
			boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
			// The target list is made here, so after unparceling data is always a non-null list,
			// possibly empty.
			List<MicrnoCategroyItemResEntity> data = new ArrayList<MicrnoCategroyItemResEntity>();
			source.readList(data, MicrnoCategroyItemResEntity.class.getClassLoader());

			return new MicrnoCategroyResEntity.Builder().setSuccess(success).setData(data).getMicrnoCategroyResEntity();
		}
	};

	// -----------------------Builder---------------------
	public static class Builder {
		// ---------------------构造函数-------------------------
		public Builder() {
			super();
		}

		// ---------------------字段-----------------------------
		private MicrnoCategroyResEntity micrnoCategroyResEntity;
		{
			// Instance initializer: each Builder gets a fresh entity before any setter is called.
			micrnoCategroyResEntity = new MicrnoCategroyResEntity();
		}

		// ---------------------函数------------------------------
		public Builder setSuccess(boolean success) {
			micrnoCategroyResEntity.success = success;
			return this;
		}

		public Builder setData(List<MicrnoCategroyItemResEntity> data) {
			micrnoCategroyResEntity.data = data;
			return this;
		}

		public MicrnoCategroyResEntity getMicrnoCategroyResEntity() {
			// Hands back the builder's instance itself; the list passed to setData is kept by
			// reference, not copied.
			return micrnoCategroyResEntity;
		}
	}
}
