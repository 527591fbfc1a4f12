/*
 * Wraps a success flag and an ArticleDetailInfoDataRespEntity payload, which Gson reads from the
 * success and data keys, and carries the pair across Android components as a Parcelable.
 * writeToParcel writes the flag and then the payload. CREATOR reads them back in that order and
 * fills a new instance through the nested Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Title: ArticleDetailInfoRespEntity.java
 * </p>
 * <p>
 * Description: 微信文章详细分数实体
 * </p>
 */

public class ArticleDetailInfoRespEntity implements Parcelable
{
	// ===========================================================
	// Fields
	// ===========================================================
	@SerializedName("success")
	boolean						success; // 是否成功

	/**
	 * This stays null until Gson fills it from the data key. Nothing in this class ties data to
	 * success, so callers must check it for null separately.
	 */
	@SerializedName("data")
	ArticleDetailInfoDataRespEntity	data	= null;	// 详细内容

	// ===========================================================
	// Getters & Setters
	// ===========================================================
	public boolean getSuccess()
	{
		return success;
	}

	public ArticleDetailInfoDataRespEntity getData()
	{
		return data;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public void setData(ArticleDetailInfoDataRespEntity data)
	{
		this.data = data;
	}

	// ===========================================================
	// Constructors
	// ===========================================================
	public ArticleDetailInfoRespEntity()
	{
	}

	// ===========================================================
	// override
	// ===========================================================

	static public final Parcelable.Creator<ArticleDetailInfoRespEntity>	CREATOR	= new Parcelable.Creator<ArticleDetailInfoRespEntity>()
																				{
																					@Override
																					public ArticleDetailInfoRespEntity[] newArray(int size)
																					{
																						return new ArticleDetailInfoRespEntity[size];
																					}

																					@Override
																					public ArticleDetailInfoRespEntity createFromParcel(Parcel source)
																					{
																						// The flag was written with writeValue as a boxed
																						// Boolean, which stores a type tag before the value,
																						// so it has to be read with readValue and then
																						// unboxed by the cast.
																						boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
																						// A null payload written on the sending side comes
																						// back as null here.
																						ArticleDetailInfoDataRespEntity data = source.readParcelable(ArticleDetailInfoDataRespEntity.class.getClassLoader());

																						return new Builder().setSuccess(success).setData(data).getArticleDetailInfoRespEntity();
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
		// writeValue is paired with readValue in createFromParcel, and changing either side alone
		// would misalign the payload that follows.
		dest.writeValue(Boolean.valueOf(success));
		dest.writeParcelable(data, flags);
	}

	/**
	 * This Builder fills one instance and returns that same instance from
	 * getArticleDetailInfoRespEntity, so later setter calls still change it.
	 */
	public static class Builder
	{
		private ArticleDetailInfoRespEntity	articleDetailInfoRespEntity;

		public Builder()
		{
			articleDetailInfoRespEntity = new ArticleDetailInfoRespEntity();
		}

		public Builder setSuccess(boolean success)
		{
			articleDetailInfoRespEntity.success = success;

			return this;
		}

		public Builder setData(ArticleDetailInfoDataRespEntity data)
		{
			articleDetailInfoRespEntity.data = data;

			return this;
		}

		public ArticleDetailInfoRespEntity getArticleDetailInfoRespEntity()
		{
			return articleDetailInfoRespEntity;
		}
	}
}
