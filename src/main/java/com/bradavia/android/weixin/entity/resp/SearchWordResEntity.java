/*
 * Holds a success flag and a list of SearchWordItemResEntity parsed by Gson, for passing between
 * components as a Parcelable. The parcel layout is success followed by the list. createFromParcel
 * reads that layout and rebuilds the object through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 热门搜索关键词实体响应
 */
public class SearchWordResEntity implements Parcelable
{
	@SerializedName("success") boolean						success;
	/**
	 * An empty JSON array gives an empty list, which the parcel writes as length 0 and reads back
	 * empty. A missing key leaves null, which is written as -1 and read back as null.
	 */
	@SerializedName("data") List<SearchWordItemResEntity>	data;

	public SearchWordResEntity()
	{

	}

	public boolean getSuccess()
	{
		return success;
	}

	public List<SearchWordItemResEntity> getData()
	{
		return data;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public void setData(List<SearchWordItemResEntity> data)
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
		dest.writeList(data);
	}

	/**
	 * CREATOR must stay public, static and final under this name, because Android looks it up by
	 * that name to recreate the object.
	 */
	public static final Creator<SearchWordResEntity>	CREATOR	= new Parcelable.Creator<SearchWordResEntity>()
																{

																	@Override
																	public SearchWordResEntity[] newArray(int size)
																	{
																		return new SearchWordResEntity[size];
																	}

																	@Override
																	public SearchWordResEntity createFromParcel(Parcel source)
																	{
																		boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
																		// readArrayList returns a raw ArrayList, so the
																		// element type is not checked when it is assigned
																		// here.
																		List<SearchWordItemResEntity> data = source.readArrayList(SearchWordItemResEntity.class.getClassLoader());
																		return new SearchWordResEntity.Builder().setSuccess(success).setData(data).getSearchWordResEntity();
																	}
																};

	/**
	 * @ClassName: Builder
	 * @Description: 构成类
	 */
	public static class Builder
	{
		/**
		 * Builder keeps one instance, and getSearchWordResEntity returns that same object on every
		 * call.
		 */
		private SearchWordResEntity	searchWordResEntity;

		public Builder()
		{
			searchWordResEntity = new SearchWordResEntity();
		}

		public Builder setSuccess(boolean success)
		{
			searchWordResEntity.success = success;
			return this;
		}

		public Builder setData(List<SearchWordItemResEntity> data)
		{
			searchWordResEntity.data = data;
			return this;
		}

		public SearchWordResEntity getSearchWordResEntity()
		{
			return searchWordResEntity;
		}
	}

}
