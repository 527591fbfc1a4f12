/*
 * Top-level recommendation response: a success flag plus a list of MicrnoNeedListResEntity groups,
 * each holding a category name and its accounts. writeToParcel writes the boxed flag and then the
 * list. CREATOR reads both back in that order, which in turn runs each group's and each account's
 * own CREATOR.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 * 微信推荐Response
 * @ClassName: MicrnoNeedResEntity
 * 
 */
public class MicrnoNeedResEntity implements Parcelable
{

	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<MicrnoNeedListResEntity> data;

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
	public List<MicrnoNeedListResEntity> getData()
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
	public void setData(List<MicrnoNeedListResEntity> data)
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
		// Boxed through writeValue, so readValue on the reading side yields a Boolean that
		// setSuccess unboxes.
		dest.writeValue(this.success);
		dest.writeList(this.data);
	}

	public static final Parcelable.Creator<MicrnoNeedResEntity> CREATOR = new Parcelable.Creator<MicrnoNeedResEntity>()
	{
		@Override
		public MicrnoNeedResEntity[] newArray(int size)
		{
			return new MicrnoNeedResEntity[size];
		}

		// The cast from readArrayList's raw list is unchecked, hence the suppression. The class
		// loader lets Parcel find MicrnoNeedListResEntity's CREATOR for each element.
		@SuppressWarnings("unchecked")
		@Override
		public MicrnoNeedResEntity createFromParcel(Parcel source)
		{
			Builder builder = new Builder();
			return builder.setSuccess((Boolean)(source.readValue(Boolean.class.getClassLoader())))
					.setData((List<MicrnoNeedListResEntity>)(source.readArrayList(MicrnoNeedListResEntity.class.getClassLoader())))
					.getMicrnoNeedResEntity();
		}
	};

	/**
	 * Same single-instance pattern: the entity is created once in the initializer, and
	 * getMicrnoNeedResEntity returns it.
	 */
	public static class Builder
	{
		private MicrnoNeedResEntity micrnoNeedResEntity;

		{
			micrnoNeedResEntity = new MicrnoNeedResEntity();
		}

		public Builder setSuccess(boolean success)
		{
			micrnoNeedResEntity.success = success;
			return this;
		}

		public Builder setData(List<MicrnoNeedListResEntity> data)
		{
			micrnoNeedResEntity.data = data;
			return this;
		}

		public MicrnoNeedResEntity getMicrnoNeedResEntity()
		{
			return micrnoNeedResEntity;
		}

	}

}
