/*
 * Wraps the channel list response: the ChannelItemRespEntity list under "data" and a success flag,
 * both filled by Gson. It parcels the list first and then the boxed flag, the reverse of
 * BannerResEntity, so its CREATOR reads in that same list-then-flag order; the Builder sets the
 * two fields on one instance.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Function:频道列表实体
 */
public class ChannelRespEntity implements Parcelable {
	@SerializedName("data")
	List<ChannelItemRespEntity> data;
	@SerializedName("success")
	boolean success;

	public List<ChannelItemRespEntity> getData() {
		return data;
	}

	public boolean getSuccess() {
		return success;
	}

	public void setData(List<ChannelItemRespEntity> data) {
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
		dest.writeList(this.data);
		dest.writeValue(this.success);
	}

	public static final Creator<ChannelRespEntity> CREATOR = new Creator<ChannelRespEntity>() {

		@Override
		@SuppressWarnings("unchecked")
		public ChannelRespEntity createFromParcel(Parcel source) {
			ChannelRespEntity channelRespEntity = new ChannelRespEntity();
			// A null list written by writeList is read back as null, not as an empty list.
			channelRespEntity.data = source.readArrayList(ChannelItemRespEntity.class.getClassLoader());
			// readValue returns the Boolean written by writeValue; the cast unboxes it into the
			// primitive field.
			channelRespEntity.success = (boolean) source.readValue(Boolean.class.getClassLoader());

			return channelRespEntity;
		}

		@Override
		public ChannelRespEntity[] newArray(int size) {
			return new ChannelRespEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		private ChannelRespEntity channelRespEntity = null;

		public Builder() {
			channelRespEntity = new ChannelRespEntity();
		}

		public Builder setData(List<ChannelItemRespEntity> data) {
			channelRespEntity.data = data;
			return this;
		}

		public Builder setSuccess(boolean success) {
			channelRespEntity.success = success;
			return this;
		}

		public ChannelRespEntity getChannelRespEntity() {
			return channelRespEntity;
		}
	}
}
