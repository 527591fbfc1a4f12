/*
 * Wraps a detail response: a success flag and one nested MicrnoDetailDataResEntity, mapped by Gson
 * from the success and data keys. writeToParcel writes success with writeValue and data with
 * writeParcelable; CREATOR reads them in that order and rebuilds the object through the nested
 * Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 微精选详细信息
 */
public class MicrnoDetailResEntity implements Parcelable {
	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	MicrnoDetailDataResEntity data;

	// --------------------函数--------------------------
	public boolean getSuccess() {
		return success;
	}

	public MicrnoDetailDataResEntity getData() {
		return data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(MicrnoDetailDataResEntity data) {
		this.data = data;
	}

	/****************************** Parcable体系 ***********************/
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.success);
		// writeParcelable records the class name and then calls the nested entity's writeToParcel;
		// a null data is written as a null marker and read back as null.
		dest.writeParcelable(this.data,flags);
	}

	public static final Parcelable.Creator<MicrnoDetailResEntity> CREATOR = new Parcelable.Creator<MicrnoDetailResEntity>() {
		@Override
		public MicrnoDetailResEntity[] newArray(int size) {
			return new MicrnoDetailResEntity[size];
		}

		@Override
		public MicrnoDetailResEntity createFromParcel(Parcel source) {
			boolean success = (Boolean)source.readValue(Boolean.class.getClassLoader());
			// The class loader lets readParcelable locate MicrnoDetailDataResEntity.CREATOR by the
			// class name stored on write.
			MicrnoDetailDataResEntity data=source.readParcelable(MicrnoDetailDataResEntity.class.getClassLoader());
			return new MicrnoDetailResEntity.Builder().setSuccess(success)
					.setData(data).getMicrnoDetailResEntity();
		}
	};

	// -------------------Builder-----------------------
	public static class Builder {
		// ---------------------构造函数-------------------------
		public Builder() {
			super();
		}

		// ---------------------字段-----------------------------
		private MicrnoDetailResEntity micrnoDetailResEntity;
		{
			micrnoDetailResEntity = new MicrnoDetailResEntity();
		}

		// ---------------------函数------------------------------
		public Builder setSuccess(boolean success) {
			micrnoDetailResEntity.success = success;
			return this;
		}

		public Builder setData(MicrnoDetailDataResEntity data) {
			micrnoDetailResEntity.data = data;
			return this;
		}

		public MicrnoDetailResEntity getMicrnoDetailResEntity() {
			// Returns the instance the Builder filled, not a copy.
			return micrnoDetailResEntity;
		}

	}

}
