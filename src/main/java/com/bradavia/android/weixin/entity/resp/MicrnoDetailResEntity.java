/*
 * Wraps a detail response: a success flag plus one MicrnoDetailDataResEntity, filled by Gson from
 * the "success" and "data" keys. writeToParcel writes the boxed flag and then the nested entity.
 * CREATOR reads them back in the same order and assembles the result through the Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * 微信详细信息Response
 * 
 * @ClassName: MicrnoDetailResEntity
 * 
 */
public class MicrnoDetailResEntity implements Parcelable
{

	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	MicrnoDetailDataResEntity data;

	/**
	 * @return the success
	 */
	public boolean getSuccess()
	{
		return success;
	}

	/**
	 * @return the data
	 */
	public MicrnoDetailDataResEntity getData()
	{
		return data;
	}

	/**
	 * @param success
	 *            the success to set
	 */
	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(MicrnoDetailDataResEntity data)
	{
		this.data = data;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// writeValue autoboxes the flag and writes a type tag with it, which is why the reader
		// uses readValue and casts the result back to Boolean.
		dest.writeValue(this.success);
		// writeParcelable records the nested object's class name before its fields. readParcelable
		// then needs MicrnoDetailDataResEntity's class loader to find that class's CREATOR.
		dest.writeParcelable(data, flags);
	}

	public static final Parcelable.Creator<MicrnoDetailResEntity> CREATOR = new Parcelable.Creator<MicrnoDetailResEntity>()
	{
		@Override
		public MicrnoDetailResEntity[] newArray(int size)
		{
			return new MicrnoDetailResEntity[size];
		}

		@Override
		public MicrnoDetailResEntity createFromParcel(Parcel source)
		{
			Builder builder = new Builder();
			return builder.setSuccess((Boolean)(source.readValue(Boolean.class.getClassLoader())))
					.setData((MicrnoDetailDataResEntity)(source.readParcelable(MicrnoDetailDataResEntity.class.getClassLoader())))
					.getMicrnoDetailResEntity();
		}
	};

	/**
	 * Each Builder makes one entity in its initializer, and getMicrnoDetailResEntity returns that
	 * same instance, so later setter calls still modify it.
	 */
	public static class Builder
	{
		private MicrnoDetailResEntity micrnoDetailResEntity;

		{
			micrnoDetailResEntity = new MicrnoDetailResEntity();
		}

		public Builder setSuccess(boolean success)
		{
			micrnoDetailResEntity.success = success;
			return this;
		}

		public Builder setData(MicrnoDetailDataResEntity data)
		{
			micrnoDetailResEntity.data = data;
			return this;
		}

		public MicrnoDetailResEntity getMicrnoDetailResEntity()
		{
			return micrnoDetailResEntity;
		}

	}

}
