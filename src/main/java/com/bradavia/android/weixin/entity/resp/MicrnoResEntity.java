/*
 * Holds a paged list reply: Gson fills success, total and the item list from the JSON keys of the
 * same names, and the object can be passed between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep, writing and then reading
 * success, total and data in that order. The creator rebuilds the object through the nested
 * Builder rather than through a parcel constructor.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.weixin.entity.base.BaseResultCodeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 微刊号响应实体
 */
public class MicrnoResEntity extends BaseResultCodeEntity implements Parcelable
{
	@SerializedName("success") boolean				success;
	@SerializedName("total") int						total;
	/**
	 * total is stored as sent and is never compared with the size of data, so a reply with total
	 * 42 and ten items keeps both numbers as they are.
	 */
	@SerializedName("data") List<MicrnoItemResEntity>	data;

	public MicrnoResEntity()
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

	public List<MicrnoItemResEntity> getData()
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

	public void setData(List<MicrnoItemResEntity> data)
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
		// success is boxed and written with a type tag, which lets createFromParcel read it back
		// with readValue; the order here is the read order.
		dest.writeValue(success);
		dest.writeInt(total);
		// A null list is written as length -1 and comes back as null. Otherwise each element goes
		// through Parcel.writeValue, which throws if it cannot write that element's type.
		dest.writeList(data);
	}

	public static final Parcelable.Creator<MicrnoResEntity>	CREATOR	= new Parcelable.Creator<MicrnoResEntity>()
																	{

																		@Override
																		public MicrnoResEntity[] newArray(int size)
																		{
																			return new MicrnoResEntity[size];
																		}

																		@Override
																		public MicrnoResEntity createFromParcel(Parcel source)
																		{
																			boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
																			int total = source.readInt();
																			List<MicrnoItemResEntity> data = source.readArrayList(MicrnoItemResEntity.class.getClassLoader());
																			return new MicrnoResEntity.Builder().setSuccess(success).setTotal(total).setData(data).getMicrnoResEntity();
																		}
																	};

	/**
	 * @ClassName: Builder
	 * @Description: 构造类
	 */
	public static class Builder
	{
		private MicrnoResEntity	micrnoResEntity;

		public Builder()
		{
			micrnoResEntity = new MicrnoResEntity();
		}

		public Builder setSuccess(boolean success)
		{
			micrnoResEntity.success = success;
			return this;
		}

		public Builder setTotal(int total)
		{
			micrnoResEntity.total = total;
			return this;
		}

		public Builder setData(List<MicrnoItemResEntity> data)
		{
			micrnoResEntity.data = data;
			return this;
		}

		public MicrnoResEntity getMicrnoResEntity()
		{
			return micrnoResEntity;
		}
	}

}
