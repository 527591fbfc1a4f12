/*
 * Holds one article's data as decoded from JSON by Gson, whose SerializedName keys map each field,
 * and carries it between Android components as a Parcelable. writeToParcel flattens the twelve
 * fields in a fixed order, and CREATOR rebuilds an object by reading them back in that same order
 * through the nested Builder. The Builder fills one instance in place, so the parcel reader and
 * any other caller share one construction path. Public setters cover only the id and the four
 * counters; the other fields are set only by Gson, the Builder or a parcel.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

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
	@SerializedName("id")
	int	id;

	/**
	 * The counts of an article (ints that default to 0), then its title, pictures, date, topic and
	 * account alias.
	 */
	@SerializedName("supportcount")
	int	supportcount;

	@SerializedName("commentcount")
	int	commentcount;

	/**
	 * Kept as an int, not a boolean, so any number the JSON holds passes through unchanged.
	 */
	@SerializedName("iscomment")
	int	iscomment;

	@SerializedName("hitcount")
	int	hitcount;

	/**
	 * The string fields stay null when their JSON key is missing or null, and that null survives a
	 * parcel round trip.
	 */
	@SerializedName("title")
	String	title;

	/**
	 * Held as one raw string; nothing here splits it into separate pictures.
	 */
	@SerializedName("piclist")
	String	piclist;

	@SerializedName("smallpic")
	String	smallpic;

	@SerializedName("largepic")
	String	largepic;

	@SerializedName("publishdate")
	String	publishdate;

	/**
	 * An int placed among the strings, so it keeps its own slot in the parcel order between
	 * publishdate and wxalias.
	 */
	@SerializedName("topicid")
	int	topicid;

	@SerializedName("wxalias")
	String	wxalias;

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

	public String getTitle()
	{
		return title;
	}

	public String getPiclist()
	{
		return piclist;
	}

	public String getSmallpic()
	{
		return smallpic;
	}

	public String getLargepic()
	{
		return largepic;
	}

	public String getPublishdate()
	{
		return publishdate;
	}

	public int getTopicid()
	{
		return topicid;
	}

	public String getWxalias()
	{
		return wxalias;
	}

	/**
	 * These five setters write the field directly; no range or sign check is made, so negative
	 * counts are stored as given.
	 */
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
																						// The returned array has every slot null until the
																						// framework fills it.
																						@Override
																						public ArticleDetailInfoDataRespEntity[] newArray(int size)
																						{
																							return new ArticleDetailInfoDataRespEntity[size];
																						}

																						@Override
																						public ArticleDetailInfoDataRespEntity createFromParcel(Parcel source)
																						{
																							// Same order as writeToParcel: id, supportcount,
																							// commentcount, iscomment, hitcount, then the rest.
																							// Swapping two reads of one type swaps their values
																							// without any error.
																							int id = source.readInt();
																							int supportcount = source.readInt();
																							int commentcount = source.readInt();
																							int iscomment = source.readInt();
																							int hitcount = source.readInt();

																							// Each readString or readInt runs as its setter's
																							// argument is evaluated, from left to right along
																							// the chain, so title is read first and wxalias
																							// last, mirroring writeToParcel. Moving one setter
																							// in this chain shifts every later value into the
																							// wrong field.
																							return new Builder().setId(id).setSupportcount(supportcount).setCommentcount(commentcount).setIscomment(
																									iscomment).setHitcount(hitcount).setTitle(source.readString()).setPiclist(source.readString())
																									.setSmallpic(source.readString()).setLargePic(source.readString()).setPublishdate(
																											source.readString()).setTopicid(source.readInt()).setWxalias(source.readString())
																									.getArticleDetailInfoDataRespEntity();
																						}
																					};

	@Override
	public int describeContents()
	{
		// 0 because no file descriptors are written.
		return 0;
	}

	/**
	 * flags is not consulted; the same bytes are written for every flag value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeInt(supportcount);
		dest.writeInt(commentcount);
		dest.writeInt(iscomment);
		dest.writeInt(hitcount);
		// writeString accepts null, so an unset title round-trips as null rather than as an empty
		// string.
		dest.writeString(title);
		dest.writeString(piclist);
		dest.writeString(smallpic);
		dest.writeString(largepic);
		dest.writeString(publishdate);
		// Writing topicid here means the reader must call readInt at exactly this point; for
		// example, reading it last would take wxalias's slot instead.
		dest.writeInt(topicid);
		dest.writeString(wxalias);
	}

	/**
	 * Returns the same instance it fills, so setters called after
	 * getArticleDetailInfoDataRespEntity change the object already returned.
	 */
	public static class Builder
	{
		/**
		 * Created once in the constructor and never replaced, so each Builder fills exactly one
		 * entity.
		 */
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

		public Builder setTitle(String title)
		{
			articleDetailInfoDataRespEntity.title = title;

			return this;
		}

		public Builder setPiclist(String piclist)
		{
			articleDetailInfoDataRespEntity.piclist = piclist;

			return this;
		}

		public Builder setSmallpic(String smallpic)
		{
			articleDetailInfoDataRespEntity.smallpic = smallpic;

			return this;
		}

		/**
		 * Spelled setLargePic, unlike the field largepic; it still writes largepic.
		 */
		public Builder setLargePic(String largepic)
		{
			articleDetailInfoDataRespEntity.largepic = largepic;

			return this;
		}

		public Builder setPublishdate(String publishdate)
		{
			articleDetailInfoDataRespEntity.publishdate = publishdate;

			return this;
		}

		public Builder setTopicid(int topicid)
		{
			articleDetailInfoDataRespEntity.topicid = topicid;

			return this;
		}

		public Builder setWxalias(String wxalias)
		{
			articleDetailInfoDataRespEntity.wxalias = wxalias;

			return this;
		}

		/**
		 * Hands back the live instance without copying it, so two calls return the same object.
		 */
		public ArticleDetailInfoDataRespEntity getArticleDetailInfoDataRespEntity()
		{
			return articleDetailInfoDataRespEntity;
		}
	}
}
