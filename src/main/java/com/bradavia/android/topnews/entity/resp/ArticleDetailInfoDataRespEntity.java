package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.a.a.a.b;

/**
 * <p>
 * Title: ArticleDetailInfoDataRespEntity.java
 * </p>
 * <p>
 * Description: 微信文章详细分数实体
 * </p>
 */

public class ArticleDetailInfoDataRespEntity implements Parcelable
{
	// ===========================================================
	// Fields
	// ===========================================================
	@b(a = "id")
	int	id;

	/**
	 * Counts-only view of an article. Every field is an int that defaults to 0. The parcel holds
	 * five ints, so 5 × 4 = 20 bytes.
	 */
	@b(a = "supportcount")
	int	supportcount;

	@b(a = "commentcount")
	int	commentcount;

	@b(a = "iscomment")
	int	iscomment;

	@b(a = "hitcount")
	int	hitcount;

	// ===========================================================
	// Getters & Setters
	// ===========================================================
	public int getId()
	{
		return id;
	}

	public int getSupportcount()
	{
		return supportcount;
	}

	public int getCommentcount()
	{
		return commentcount;
	}

	public int getIscomment()
	{
		return iscomment;
	}

	public int getHitcount()
	{
		return hitcount;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setSupportcount(int supportcount)
	{
		this.supportcount = supportcount;
	}

	public void setCommentcount(int commentcount)
	{
		this.commentcount = commentcount;
	}

	public void setIscomment(int iscomment)
	{
		this.iscomment = iscomment;
	}

	public void setHitcount(int hitcount)
	{
		this.hitcount = hitcount;
	}

	// ===========================================================
	// Constructors
	// ===========================================================
	public ArticleDetailInfoDataRespEntity()
	{
	}

	// ===========================================================
	// override
	// ===========================================================

	static public final Parcelable.Creator<ArticleDetailInfoDataRespEntity>	CREATOR	= new Parcelable.Creator<ArticleDetailInfoDataRespEntity>()
																					{
																						@Override
																						public ArticleDetailInfoDataRespEntity[] newArray(int size)
																						{
																							return new ArticleDetailInfoDataRespEntity[size];
																						}

																						@Override
																						public ArticleDetailInfoDataRespEntity createFromParcel(Parcel source)
																						{
																							// Same order as writeToParcel: id, supportcount,
																							// commentcount, iscomment, hitcount. Swapping two
																							// reads swaps their values without any error,
																							// because all five are ints.
																							int id = source.readInt();
																							int supportcount = source.readInt();
																							int commentcount = source.readInt();
																							int iscomment = source.readInt();
																							int hitcount = source.readInt();

																							return new Builder().setId(id).setSupportcount(supportcount).setCommentcount(commentcount).setIscomment(
																									iscomment).setHitcount(hitcount).getArticleDetailInfoDataRespEntity();
																						}
																					};

	@Override
	public int describeContents()
	{
		// 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeInt(supportcount);
		dest.writeInt(commentcount);
		dest.writeInt(iscomment);
		dest.writeInt(hitcount);
	}

	/**
	 * Returns the same instance it fills, so setters called after
	 * getArticleDetailInfoDataRespEntity change the object already returned.
	 */
	public static class Builder
	{
		private ArticleDetailInfoDataRespEntity	articleDetailInfoDataRespEntity;

		public Builder()
		{
			articleDetailInfoDataRespEntity = new ArticleDetailInfoDataRespEntity();
		}

		public Builder setId(int id)
		{
			articleDetailInfoDataRespEntity.id = id;

			return this;
		}

		public Builder setSupportcount(int supportcount)
		{
			articleDetailInfoDataRespEntity.supportcount = supportcount;

			return this;
		}

		public Builder setCommentcount(int commentcount)
		{
			articleDetailInfoDataRespEntity.commentcount = commentcount;

			return this;
		}

		public Builder setIscomment(int iscomment)
		{
			articleDetailInfoDataRespEntity.iscomment = iscomment;

			return this;
		}

		public Builder setHitcount(int hitcount)
		{
			articleDetailInfoDataRespEntity.hitcount = hitcount;

			return this;
		}

		public ArticleDetailInfoDataRespEntity getArticleDetailInfoDataRespEntity()
		{
			return articleDetailInfoDataRespEntity;
		}
	}
}
