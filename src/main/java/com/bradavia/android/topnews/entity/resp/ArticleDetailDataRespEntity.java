/*
 * Holds the full detail of one article as Gson parses it from the JSON keys named in the
 * @SerializedName annotations, and moves it between Android components as a Parcelable.
 * writeToParcel flattens the thirteen fields in a fixed order. CREATOR.createFromParcel reads them
 * back in that same order and hands the values to the nested Builder, which fills a fresh instance
 * one field at a time. The account info and the related-article list are nested Parcelables, so
 * their own classes' parcel code runs inside this one. Any field that is added or moved must
 * change in both the writer and the reader, at the same position.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: ArticleDetailDataRespEntity.java
 * </p>
 * <p>
 * Description: 微信详细内容数据实体
 * </p>
 */

public class ArticleDetailDataRespEntity implements Parcelable
{

	@SerializedName("id")
	int								id;

	/**
	 * Title and the other String fields with initialisers start as empty strings, because Gson
	 * builds the object through the no-argument constructor, which runs these initialisers. A
	 * response that omits the key therefore leaves "" rather than null, but a key sent with an
	 * explicit JSON null still overwrites the default with null.
	 */
	@SerializedName("title")
	String							title				= "";	// 标题

	/**
	 * Gson matches on the annotation value publishdate, not on the field name createdate, so the
	 * field and its accessors can be renamed without changing parsing.
	 */
	@SerializedName("publishdate")
	String							createdate			= "";	// 创建日期

	@SerializedName("sourceurl")
	String							sourceurl			= "";

	@SerializedName("content")
	String							content				= "";	// 内容

	@SerializedName("supportcount")
	int								supportcount;

	@SerializedName("commentcount")
	int								commentcount;

	@SerializedName("piclist")
	String							picList				= "";	// 图片列表数据

	@SerializedName("wxuserinfo")
	MicrnoItemResEntity				wxuserinfo;											// 微信账号信息

	/**
	 * After Gson parsing this is null when the key is absent. After a parcel round trip it is
	 * never null, because createFromParcel always passes a new ArrayList to readList, so a null
	 * list comes back as an empty one.
	 */
	@SerializedName("relatedlist")
	List<ArticleItemRespEntity>		relatedlist;										// 推荐文章列表

	@SerializedName("iscomment")
	int								iscomment;

	/**
	 * Unlike the other strings, originalurl has no initialiser, so it stays null when the key is
	 * missing.
	 */
	@SerializedName("originalurl")
	String							originalurl;

	@SerializedName("hitcount")
	int								hitcount;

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

	public String getCreatedate()
	{
		return createdate;
	}

	public String getSourceurl()
	{
		return sourceurl;
	}

	public String getContent()
	{
		return content;
	}

	public int getSupportcount()
	{
		return supportcount;
	}

	public int getCommentcount()
	{
		return commentcount;
	}

	public String getPicList()
	{
		return picList;
	}

	public MicrnoItemResEntity getWxuserinfo()
	{
		return wxuserinfo;
	}

	public List<ArticleItemRespEntity> getRelatedlist()
	{
		return relatedlist;
	}

	public int getIscomment()
	{
		return iscomment;
	}

	public String getOriginalurl()
	{
		return originalurl;
	}

	public int getHitcount()
	{
		return hitcount;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setCreatedate(String createdate)
	{
		this.createdate = createdate;
	}

	public void setSourceurl(String sourceurl)
	{
		this.sourceurl = sourceurl;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setSupportcount(int supportcount)
	{
		this.supportcount = supportcount;
	}

	public void setCommentcount(int commentcount)
	{
		this.commentcount = commentcount;
	}

	public void setPicList(String picList)
	{
		this.picList = picList;
	}

	public void setWxuserinfo(MicrnoItemResEntity wxuserinfo)
	{
		this.wxuserinfo = wxuserinfo;
	}

	public void setRelatedlist(List<ArticleItemRespEntity> relatedlist)
	{
		this.relatedlist = relatedlist;
	}

	public void setIscomment(int iscomment)
	{
		this.iscomment = iscomment;
	}

	public void setOriginalurl(String originalurl)
	{
		this.originalurl = originalurl;
	}

	public void setHitcount(int hitcount)
	{
		this.hitcount = hitcount;
	}

	// ===========================================================
	// Constructors
	// ===========================================================
	public ArticleDetailDataRespEntity()
	{
	}

	// ===========================================================
	// override
	// ===========================================================

	static public final Parcelable.Creator<ArticleDetailDataRespEntity>	CREATOR	= new Parcelable.Creator<ArticleDetailDataRespEntity>()
																				{
																					@Override
																					public ArticleDetailDataRespEntity[] newArray(int size)
																					{
																						// Parcel uses this to create typed arrays, and every
																						// slot starts as null.
																						return new ArticleDetailDataRespEntity[size];
																					}

																					@Override
																					public ArticleDetailDataRespEntity createFromParcel(Parcel source)
																					{
																						// Each read must match writeToParcel in type and
																						// position. Reading an int where a String was
																						// written would shift every later value.
																						int id = source.readInt();
																						String title = source.readString();
																						String createdate = source.readString();
																						String sourceurl = source.readString();
																						String content = source.readString();
																						int supportcount = source.readInt();
																						int commentcount = source.readInt();
																						String picList = source.readString();
																						// The class loader of MicrnoItemResEntity lets the
																						// parcel resolve that class's CREATOR while
																						// unmarshalling. A null written by writeParcelable
																						// comes back as null here.
																						MicrnoItemResEntity wxuserinfo = source.readParcelable(MicrnoItemResEntity.class.getClassLoader());
																						// A new list is supplied because readList appends
																						// into an existing list rather than returning one.
																						List<ArticleItemRespEntity> relatedlist = new ArrayList<ArticleItemRespEntity>();
																						source.readList(relatedlist, ArticleItemRespEntity.class.getClassLoader());
																						int iscomment = source.readInt();
																						String originalurl = source.readString();
																						int hitcount = source.readInt();

																						// Every value goes through the Builder, which
																						// assigns straight to the fields of one new instance
																						// and returns that instance at the end.
																						return new Builder().setId(id).setTitle(title).setCreatedate(createdate).setSourceurl(sourceurl).setContent(
																								content).setSupportcount(supportcount).setCommentcount(commentcount).setPicList(picList).setWxuserinfo(
																								wxuserinfo).setRelatedlist(relatedlist).setIscomment(iscomment).setOriginalurl(originalurl).setHitcount(
																								hitcount).getArticleDetailDataRespEntity();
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
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(createdate);
		dest.writeString(sourceurl);
		dest.writeString(content);
		dest.writeInt(supportcount);
		dest.writeInt(commentcount);
		dest.writeString(picList);
		// flags is passed on so the nested object writes itself with the same parcel flags.
		// writeParcelable also records the class name that readParcelable later uses.
		dest.writeParcelable(wxuserinfo, flags);
		// writeList writes the element count and then each element as a tagged value, so each
		// ArticleItemRespEntity is written through its own writeToParcel.
		dest.writeList(relatedlist);
		dest.writeInt(iscomment);
		dest.writeString(originalurl);
		dest.writeInt(hitcount);
	}

	/**
	 * The Builder wraps one instance created in its constructor, and each setter assigns a field
	 * of that instance and returns the Builder for chaining. getArticleDetailDataRespEntity
	 * returns that same instance, so setter calls made after it still change the returned object.
	 */
	public static class Builder
	{
		private ArticleDetailDataRespEntity	articleDetailDataRespEntity;

		public Builder()
		{
			articleDetailDataRespEntity = new ArticleDetailDataRespEntity();
		}

		public Builder setId(int id)
		{
			articleDetailDataRespEntity.id = id;

			return this;
		}

		public Builder setTitle(String title)
		{
			articleDetailDataRespEntity.title = title;

			return this;
		}

		public Builder setCreatedate(String createdate)
		{
			articleDetailDataRespEntity.createdate = createdate;

			return this;
		}

		public Builder setSourceurl(String sourceurl)
		{
			articleDetailDataRespEntity.sourceurl = sourceurl;

			return this;
		}

		public Builder setContent(String content)
		{
			articleDetailDataRespEntity.content = content;

			return this;
		}

		public Builder setSupportcount(int supportcount)
		{
			articleDetailDataRespEntity.supportcount = supportcount;

			return this;
		}

		public Builder setCommentcount(int commentcount)
		{
			articleDetailDataRespEntity.commentcount = commentcount;

			return this;
		}

		public Builder setPicList(String picList)
		{
			articleDetailDataRespEntity.picList = picList;

			return this;
		}

		public Builder setWxuserinfo(MicrnoItemResEntity wxuserinfo)
		{
			articleDetailDataRespEntity.wxuserinfo = wxuserinfo;

			return this;
		}

		public Builder setRelatedlist(List<ArticleItemRespEntity> relatedlist)
		{
			articleDetailDataRespEntity.relatedlist = relatedlist;

			return this;
		}

		public Builder setIscomment(int iscomment)
		{
			articleDetailDataRespEntity.iscomment = iscomment;

			return this;
		}

		public Builder setOriginalurl(String originalurl)
		{
			articleDetailDataRespEntity.originalurl = originalurl;

			return this;
		}

		public Builder setHitcount(int hitcount)
		{
			articleDetailDataRespEntity.hitcount = hitcount;

			return this;
		}

		public ArticleDetailDataRespEntity getArticleDetailDataRespEntity()
		{
			return articleDetailDataRespEntity;
		}
	}
}
