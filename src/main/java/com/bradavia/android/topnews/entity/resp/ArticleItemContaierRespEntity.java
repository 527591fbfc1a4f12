/*
 * Pairs one article summary with its account info, which Gson fills from the articleinfo and
 * accountinfo keys, and parcels both as nested Parcelables, article first and account second.
 * CREATOR reads them back in that order and assembles a new instance through the nested Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Title: ArticleItemContaierRespEntity.java
 * </p>
 * <p>
 * Description:微信列表item 对象
 * </p>
 */

public class ArticleItemContaierRespEntity implements Parcelable
{

	// ===========================================================
	// Fields
	// ===========================================================

	// 微信文章信息
	@SerializedName("articleinfo")
	ArticleItemRespEntity	articleinfo;

	// 公众号信息
	@SerializedName("accountinfo")
	MicrnoItemResEntity		accountinfo;

	// ===========================================================
	// Getters & Setters
	// ===========================================================

	public ArticleItemRespEntity getArticleinfo()
	{
		return articleinfo;
	}

	/**
	 * The accessor names do not follow the field names. getWxuserinfo and setWxuserinfo read and
	 * write accountinfo, and setArticlelist assigns articleinfo, and the Builder uses the same
	 * names.
	 */
	public MicrnoItemResEntity getWxuserinfo()
	{
		return accountinfo;
	}

	public void setArticlelist(ArticleItemRespEntity mArticleinfo)
	{
		this.articleinfo = mArticleinfo;
	}

	public void setWxuserinfo(MicrnoItemResEntity mAccountinfo)
	{
		this.accountinfo = mAccountinfo;
	}

	// ===========================================================
	// Constructors
	// ===========================================================
	public ArticleItemContaierRespEntity()
	{
	}

	// ===========================================================
	// Parcelable
	// ===========================================================
	static public final Parcelable.Creator<ArticleItemContaierRespEntity>	CREATOR	= new Parcelable.Creator<ArticleItemContaierRespEntity>()
																						{
																							@Override
																							public ArticleItemContaierRespEntity[] newArray(int size)
																							{
																								return new ArticleItemContaierRespEntity[size];
																							}

																							@Override
																							public ArticleItemContaierRespEntity createFromParcel(Parcel source)
																							{
																								// The read order must match writeToParcel, article
																								// first and then account. Each nested object's own
																								// class loader is passed so that its CREATOR can be
																								// found.
																								ArticleItemRespEntity articleinfo = source.readParcelable(ArticleItemRespEntity.class.getClassLoader());
																								MicrnoItemResEntity accountinfo = source.readParcelable(MicrnoItemResEntity.class.getClassLoader());

																								// The Builder's setArticlelist and setWxuserinfo
																								// fill articleinfo and accountinfo respectively.
																								return new Builder().setArticlelist(articleinfo).setWxuserinfo(accountinfo).getArticleItemContaierRespEntity();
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
		// Each nested object is written with its class name so that readParcelable can find the
		// matching CREATOR. A null field is written as a null marker and comes back as null.
		dest.writeParcelable(articleinfo, flags);
		dest.writeParcelable(accountinfo, flags);
	}

	/**
	 * This Builder fills one instance and returns that same instance from
	 * getArticleItemContaierRespEntity, so later setter calls still change it.
	 */
	public static class Builder
	{
		private ArticleItemContaierRespEntity	articleItemContaierRespEntity;

		public Builder()
		{
			articleItemContaierRespEntity = new ArticleItemContaierRespEntity();
		}

		public Builder setArticlelist(ArticleItemRespEntity mArticleinfo)
		{
			articleItemContaierRespEntity.articleinfo = mArticleinfo;

			return this;
		}

		public Builder setWxuserinfo(MicrnoItemResEntity mAccountinfo)
		{
			articleItemContaierRespEntity.accountinfo = mAccountinfo;

			return this;
		}

		public ArticleItemContaierRespEntity getArticleItemContaierRespEntity()
		{
			return articleItemContaierRespEntity;
		}
	}
}
