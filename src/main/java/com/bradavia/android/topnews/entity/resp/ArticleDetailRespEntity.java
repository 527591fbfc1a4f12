/*
 * Top-level response for an article's detail, holding the success flag and the
 * ArticleDetailDataRespEntity that Gson reads from the data key. In a Parcel it writes the flag
 * first and then the nested detail, which in turn writes its own thirteen fields, and CREATOR
 * reads them back in that order.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Title: ArticleDetailRespEntity.java
 * </p>
 * <p>
 * Description: 微信详细内容返回实体
 * </p>
 */

public class ArticleDetailRespEntity implements Parcelable
{

	@SerializedName("success")
	boolean							success; // 是否成功

	@SerializedName("data")
	ArticleDetailDataRespEntity		data	= null;	// 详细内容

	public boolean getSuccess()
	{
		return success;
	}

	public ArticleDetailDataRespEntity getData()
	{
		return data;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public void setData(ArticleDetailDataRespEntity data)
	{
		this.data = data;
	}


	public ArticleDetailRespEntity()
	{

	}

	// ===========================================================
	// override
	// ===========================================================

	static public final Creator<ArticleDetailRespEntity>	CREATOR	= new Creator<ArticleDetailRespEntity>()
																			{
																				@Override
																				public ArticleDetailRespEntity[] newArray(int size)
																				{
																					return new ArticleDetailRespEntity[size];
																				}

																				@Override
																				public ArticleDetailRespEntity createFromParcel(Parcel source)
																				{
																					// The Boolean was written with writeValue, which
																					// adds a type tag, so it must be read with readValue
																					// and then unboxed by the cast.
																					boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
																					// A null data on the sending side comes back as null
																					// here.
																					ArticleDetailDataRespEntity data = source.readParcelable(ArticleDetailDataRespEntity.class.getClassLoader());

																					return new Builder().setSuccess(success).setData(data).getArticleDetailRespEntity();
																				}
																			};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(Boolean.valueOf(success));
		dest.writeParcelable(data, flags);
	}

	/**
	 * This Builder fills one instance and returns that same instance from
	 * getArticleDetailRespEntity, so later setter calls still change it.
	 */
	public static class Builder
	{
		private ArticleDetailRespEntity	articleDetailRespEntity;

		public Builder()
		{
			articleDetailRespEntity = new ArticleDetailRespEntity();
		}

		public Builder setSuccess(boolean success)
		{
			articleDetailRespEntity.success = success;

			return this;
		}

		public Builder setData(ArticleDetailDataRespEntity data)
		{
			articleDetailRespEntity.data = data;

			return this;
		}

		public ArticleDetailRespEntity getArticleDetailRespEntity()
		{
			return articleDetailRespEntity;
		}
	}
}
