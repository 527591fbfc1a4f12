/*
 * Holds a single int, iscollected, read by Gson from the "iscollected" key and parceled as one
 * int; CREATOR reads that int into a new instance, and the Builder sets it by a chained call.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Function:收藏状态实体
 */
public class DataAdapterRespEntity implements Parcelable {
	/**
	 * An int rather than a boolean; it is 0 when the key is absent, and any other int from the
	 * JSON is kept as is.
	 */
	@SerializedName("iscollected")
	int iscollected;

	public int getIscollected() {
		return iscollected;
	}

	public void setIscollected(int iscollected) {
		this.iscollected = iscollected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.iscollected);
	}

	public static final Creator<DataAdapterRespEntity> CREATOR = new Creator<DataAdapterRespEntity>() {

		@Override
		public DataAdapterRespEntity createFromParcel(Parcel source) {
			DataAdapterRespEntity dataAdapterRespEntity = new DataAdapterRespEntity();
			dataAdapterRespEntity.iscollected = source.readInt();

			return dataAdapterRespEntity;
		}

		@Override
		public DataAdapterRespEntity[] newArray(int size) {
			return new DataAdapterRespEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		private DataAdapterRespEntity dataAdapterRespEntity = null;

		public Builder() {
			dataAdapterRespEntity = new DataAdapterRespEntity();
		}

		public Builder setIscollected(int iscollected) {
			dataAdapterRespEntity.iscollected = iscollected;
			return this;
		}

		/**
		 * Returns the Builder's own instance, not a copy.
		 */
		public DataAdapterRespEntity getDataAdapterRespEntity() {
			return dataAdapterRespEntity;
		}
	}

}
