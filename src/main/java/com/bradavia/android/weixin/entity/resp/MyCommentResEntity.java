/*
 * Wraps a list of MyCommentItemResEntity together with a success flag and a total count, which
 * Gson fills from the success, total and data keys. For Parcelable use, writeToParcel writes
 * success, total and data in that order. createFromParcel reads them back the same way before
 * assembling a new instance through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.weixin.entity.base.BaseResultCodeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的评论总体响应实体
 * 
 */
public class MyCommentResEntity extends BaseResultCodeEntity implements Parcelable
{
	@SerializedName("success") boolean					success;
	/**
	 * total is kept as sent and is never derived from or checked against the size of data.
	 */
	@SerializedName("total") int							total;
	@SerializedName("data") List<MyCommentItemResEntity>	data;

	public MyCommentResEntity()
	{

	}

	public boolean getSuccess()
	{
		return success;
	}

	public int getTotal()
	{
		return total;
	}

	public List<MyCommentItemResEntity> getData()
	{
		return data;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public void setTotal(int total)
	{
		this.total = total;
	}

	public void setData(List<MyCommentItemResEntity> data)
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
		// Only these three fields reach the parcel; writeToParcel does not call into
		// BaseResultCodeEntity.
		dest.writeValue(success);
		dest.writeInt(total);
		dest.writeList(data);
	}

	public static final Parcelable.Creator<MyCommentResEntity>	CREATOR	= new Parcelable.Creator<MyCommentResEntity>()
																		{

		@Override
		public MyCommentResEntity[] newArray(int size)
		{
			return new MyCommentResEntity[size];
		}

		@Override
		public MyCommentResEntity createFromParcel(Parcel source)
		{
			boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
			int total = source.readInt();
			// readArrayList rebuilds a plain ArrayList and uses MyCommentItemResEntity's class
			// loader to resolve each element. A list written as null (length -1) comes back as
			// null.
			List<MyCommentItemResEntity> data = source.readArrayList(MyCommentItemResEntity.class.getClassLoader());
			return new MyCommentResEntity.Builder().setSuccess(success).setTotal(total).setData(data).getMyCommentResEntity();
		}
																		};

	/**
	 * @ClassName: Builder
	 * @Description: 构成类
	 */
	public static class Builder
	{
		/**
		 * Builder holds one instance and returns that same object from every call to
		 * getMyCommentResEntity.
		 */
		private MyCommentResEntity	myCommentResEntity;

		public Builder()
		{
			myCommentResEntity = new MyCommentResEntity();
		}

		public Builder setSuccess(boolean success)
		{
			myCommentResEntity.success = success;
			return this;
		}

		public Builder setTotal(int total)
		{
			myCommentResEntity.total = total;
			return this;
		}

		public Builder setData(List<MyCommentItemResEntity> data)
		{
			myCommentResEntity.data = data;
			return this;
		}

		public MyCommentResEntity getMyCommentResEntity()
		{
			return myCommentResEntity;
		}
	}

}
