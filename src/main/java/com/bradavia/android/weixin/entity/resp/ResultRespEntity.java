/*
 * Generic reply that holds a success flag and a DataAdapterRespEntity payload, mapped by Gson from
 * the success and data keys, and extends BaseResultCodeEntity. The Parcelable pair writes success
 * and then the payload. createFromParcel reads them in that order before building a new instance
 * through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.weixin.entity.base.BaseResultCodeEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 返回通用实体接口
 */
public class ResultRespEntity extends BaseResultCodeEntity implements Parcelable
{
	@SerializedName("success") boolean		success;
	/**
	 * DataAdapterRespEntity must be Parcelable, since writeToParcel passes it to writeParcelable.
	 * A null payload travels through the parcel as null.
	 */
	@SerializedName("data") DataAdapterRespEntity		data;

	public ResultRespEntity()
	{

	}

	public boolean getSuccess()
	{
		return success;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public DataAdapterRespEntity getData()
	{
		return data;
	}

	/**
	 * Both this setter and Builder.setData take the parameter dataAt and store it without copying
	 * or checking.
	 */
	public void setData(DataAdapterRespEntity dataAt)
	{
		data = dataAt;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(success);
		// Only success and data reach the parcel; writeToParcel does not call into
		// BaseResultCodeEntity, so a rebuilt instance holds only what Builder sets.
		dest.writeParcelable(data, flags);
	}

	public static final Parcelable.Creator<ResultRespEntity>	CREATOR	= new Parcelable.Creator<ResultRespEntity>()
																		{

																			@Override
																			public ResultRespEntity[] newArray(int size)
																			{
																				return new ResultRespEntity[size];
																			}

																			@Override
																			public ResultRespEntity createFromParcel(Parcel source)
																			{
																				boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
																				// This read must follow the Boolean read, matching
																				// the write order. It uses DataAdapterRespEntity's
																				// class loader to find that class's CREATOR.
																				DataAdapterRespEntity data = source.readParcelable(DataAdapterRespEntity.class.getClassLoader());
																				return new ResultRespEntity.Builder().setSuccess(success).setData(data).getResultRespEntity();
																			}
																		};

	/**
	 * @ClassName: Builder
	 * @Description: 构成类
	 */
	public static class Builder
	{
		private ResultRespEntity	resultRespEntity;

		public Builder()
		{
			resultRespEntity = new ResultRespEntity();
		}

		public Builder setSuccess(boolean success)
		{
			resultRespEntity.success = success;
			return this;
		}

		public Builder setData(DataAdapterRespEntity dataAt)
		{
			resultRespEntity.data = dataAt;
			return this;
		}

		public ResultRespEntity getResultRespEntity()
		{
			return resultRespEntity;
		}
	}

}
