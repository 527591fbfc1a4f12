/*
 * Carries a success flag and a list of OperateSkillItemRespEntity parsed by Gson, with no total
 * count and no base class, and supports Parcelable transport. The parcel holds success first and
 * then the list. createFromParcel reads them in that order before building a new instance through
 * Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 运营技巧首页数据
 */
public class OperateSkillRespEntity implements Parcelable
{
	@SerializedName("success") boolean								success;
	@SerializedName("data") List<OperateSkillItemRespEntity>			data;

	public OperateSkillRespEntity()
	{

	}

	public boolean getSuccess()
	{
		return success;
	}

	public List<OperateSkillItemRespEntity> getData()
	{
		return data;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public void setData(List<OperateSkillItemRespEntity> data)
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
		dest.writeValue(success);
		// A null list is written as length -1 and read back as null. An empty list is written as
		// length 0 and read back as an empty ArrayList.
		dest.writeList(data);
	}

	public static final Parcelable.Creator<OperateSkillRespEntity>	CREATOR	= new Parcelable.Creator<OperateSkillRespEntity>()
																			{

		@Override
		public OperateSkillRespEntity[] newArray(int size)
		{
			return new OperateSkillRespEntity[size];
		}

		@Override
		public OperateSkillRespEntity createFromParcel(Parcel source)
		{
			// readValue returns Object, so the result is cast to Boolean and unboxed; this read
			// must come before the list because success was written first.
			boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
			List<OperateSkillItemRespEntity> data = source.readArrayList(OperateSkillItemRespEntity.class.getClassLoader());
			return new OperateSkillRespEntity.Builder().setSuccess(success).setData(data).getOperateSkillRespEntity();
		}
																			};

	/**
	 * @ClassName: Builder
	 * @Description: 构建类
	 */
	public static class Builder
	{
		/**
		 * Setters write directly into this single instance, which getOperateSkillRespEntity
		 * returns unchanged.
		 */
		private OperateSkillRespEntity	operateSkillRespEntity;

		public Builder()
		{
			operateSkillRespEntity = new OperateSkillRespEntity();
		}

		public Builder setSuccess(boolean success)
		{
			operateSkillRespEntity.success = success;
			return this;
		}

		public Builder setData(List<OperateSkillItemRespEntity> data)
		{
			operateSkillRespEntity.data = data;
			return this;
		}

		public OperateSkillRespEntity getOperateSkillRespEntity()
		{
			return operateSkillRespEntity;
		}
	}

}
