/*
 * Summary of one article in a list, holding an id, title, publish date, hit counts, picture fields
 * and a flag that Gson reads from the annotated keys. writeToParcel writes the ten fields as ints
 * and strings in declaration order. CREATOR reads them back in that same order and fills a new
 * instance through the nested Builder. ArticleDetailDataRespEntity parcels its related list out of
 * these items, so any change to this layout also affects that list's round trip.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * Title: ArticleItemRespEntity.java
 * </p>
 * <p>
 * Description: 微信列表item对象
 * </p>
 */

public class ArticleItemRespEntity implements Parcelable
{
	/**
	 * id and the three counts are primitive ints, so a missing key leaves 0. The strings default
	 * to empty, except flag, which has no initialiser and stays null.
	 */
	@SerializedName("id")
	int		id;

	// 标题
	@SerializedName("title")
	String	title		= "";

	// 创建时间
	@SerializedName("publishdate")
	String	publishdate	= "";

	// 阅览数
	@SerializedName("hitcount")
	int		hitcount;

	// 大图片
	@SerializedName("largepic")
	String	largepic	= "";

	// 小图片
	@SerializedName("smallpic")
	String	smallpic	= "";

	// 中图片多张
	@SerializedName("piclist")
	String	piclist		= "";

	// 日浏览
	@SerializedName("dayhitcount")
	int		dayhitcount;

	// 周浏览
	@SerializedName("weekhitcount")
	int		weekhitcount;

	// 文章标识
	@SerializedName("flag")
	String	flag;

	// ===========================================================
	// Getters & Setters
	// ===========================================================
	public int getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	public String getPublishdate()
	{
		return publishdate;
	}

	public int getHitcount()
	{
		return hitcount;
	}

	public String getLargepic()
	{
		return largepic;
	}

	public String getSmallpic()
	{
		return smallpic;
	}

	/**
	 * piclist is a single String, and this class stores and returns it exactly as received without
	 * splitting it.
	 */
	public String getPiclist()
	{
		return piclist;
	}

	public int getDayhitcount()
	{
		return dayhitcount;
	}

	public int getWeekhitcount()
	{
		return weekhitcount;
	}

	public String getFlag()
	{
		return flag;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setPublishdate(String publishdate)
	{
		this.publishdate = publishdate;
	}

	public void setHitcount(int hitcount)
	{
		this.hitcount = hitcount;
	}

	public void setLargepic(String largepic)
	{
		this.largepic = largepic;
	}

	public void setSmallpic(String smallpic)
	{
		this.smallpic = smallpic;
	}

	public void setPiclist(String piclist)
	{
		this.piclist = piclist;
	}

	public void setDayhitcount(int dayhitcount)
	{
		this.dayhitcount = dayhitcount;
	}

	public void setWeekhitcount(int weekhitcount)
	{
		this.weekhitcount = weekhitcount;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	// ===========================================================
	// Constructors
	// ===========================================================
	public ArticleItemRespEntity()
	{
	}

	// ===========================================================
	// override
	// ===========================================================

	static public final Parcelable.Creator<ArticleItemRespEntity>	CREATOR	= new Parcelable.Creator<ArticleItemRespEntity>()
																					{
																						@Override
																						public ArticleItemRespEntity[] newArray(int size)
																						{
																							return new ArticleItemRespEntity[size];
																						}

																						@Override
																						public ArticleItemRespEntity createFromParcel(Parcel source)
																						{
																							// Each read must match writeToParcel in type and
																							// position. The ints and strings alternate, so
																							// reordering either side would misread every later
																							// field.
																							int id = source.readInt();
																							String title = source.readString();
																							String publishdate = source.readString();
																							int hitcount = source.readInt();
																							String largepic = source.readString();
																							String smallpic = source.readString();
																							String piclist = source.readString();
																							int dayhitcount = source.readInt();
																							int weekhitcount = source.readInt();
																							// flag is written last, and because writeString
																							// keeps null, a missing flag is still null after the
																							// round trip.
																							String flag = source.readString();

																							// The chain assigns all ten values to one new
																							// instance and returns it.
																							return new Builder().setId(id).setTitle(title).setPublishdate(publishdate).setHitcount(hitcount).setLargepic(
																									largepic).setSmallpic(smallpic).setPiclist(piclist).setDayhitcount(dayhitcount).setWeekhitcount(
																									weekhitcount).setFlag(flag).getArticleItemRespEntity();
																						}
																					};

	@Override
	public int describeContents()
	{
		// Zero tells Android that the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Any new field must be added here and in createFromParcel at the same position.
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(publishdate);
		dest.writeInt(hitcount);
		dest.writeString(largepic);
		dest.writeString(smallpic);
		dest.writeString(piclist);
		dest.writeInt(dayhitcount);
		dest.writeInt(weekhitcount);
		dest.writeString(flag);
	}

	/**
	 * The Builder wraps one instance created in its constructor, and each setter assigns a field
	 * and returns the Builder for chaining. getArticleItemRespEntity returns that same instance,
	 * so setter calls made after it still change the returned object.
	 */
	public static class Builder
	{
		private ArticleItemRespEntity	articleItemRespEntity;

		public Builder()
		{
			articleItemRespEntity = new ArticleItemRespEntity();
		}

		public Builder setId(int id)
		{
			articleItemRespEntity.id = id;

			return this;
		}

		public Builder setTitle(String title)
		{
			articleItemRespEntity.title = title;

			return this;
		}

		public Builder setPublishdate(String publishdate)
		{
			articleItemRespEntity.publishdate = publishdate;

			return this;
		}

		public Builder setHitcount(int hitcount)
		{
			articleItemRespEntity.hitcount = hitcount;

			return this;
		}

		public Builder setLargepic(String largepic)
		{
			articleItemRespEntity.largepic = largepic;

			return this;
		}

		public Builder setSmallpic(String smallpic)
		{
			articleItemRespEntity.smallpic = smallpic;

			return this;
		}

		public Builder setPiclist(String piclist)
		{
			articleItemRespEntity.piclist = piclist;

			return this;
		}

		public Builder setDayhitcount(int dayhitcount)
		{
			articleItemRespEntity.dayhitcount = dayhitcount;

			return this;
		}

		public Builder setWeekhitcount(int weekhitcount)
		{
			articleItemRespEntity.weekhitcount = weekhitcount;

			return this;
		}

		public Builder setFlag(String flag)
		{
			articleItemRespEntity.flag = flag;

			return this;
		}

		public ArticleItemRespEntity getArticleItemRespEntity()
		{
			return articleItemRespEntity;
		}
	}
}
