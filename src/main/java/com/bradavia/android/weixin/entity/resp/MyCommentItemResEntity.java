/*
 * Models one comment entry. Gson maps the id, article id, nickname, avatar URL, publish date,
 * support count, content and a nested ReplyComment from JSON, and the Parcelable pair carries the
 * same eight values between components. writeToParcel emits them in a fixed order that
 * createFromParcel reads back one for one, then hands them to the nested Builder to assemble a new
 * instance. The nested ReplyComment is written as its own Parcelable, so its class name and fields
 * sit inside this parcel.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 我的评论回复的消息实体
 * 
 */
public class MyCommentItemResEntity implements Parcelable
{
	@SerializedName("id") int				id;
	@SerializedName("articleid") int			articleid;
	/**
	 * The "" initialisers run in the no-argument constructor, so a string key that is absent from
	 * the JSON reads back as "" rather than null.
	 */
	@SerializedName("nickname") String		nickname		= "";
	@SerializedName("avatarurl") String		avatarurl		= "";
	@SerializedName("publishdate") String	publishdate		= "";
	/**
	 * supportcount is kept as a String, and this class does no arithmetic on it.
	 */
	@SerializedName("supportcount") String	supportcount	= "";
	@SerializedName("content") String		content			= "";
	/**
	 * replycomment stays null when the JSON has no such key; writeParcelable and readParcelable
	 * carry a null through as null.
	 */
	@SerializedName("replycomment") ReplyComment	replycomment;											// 引用评论

	public MyCommentItemResEntity()
	{

	}

	public int getId()
	{
		return id;
	}

	public int getArticleid()
	{
		return articleid;
	}

	public String getNickname()
	{
		return nickname;
	}

	public String getAvatarurl()
	{
		return avatarurl;
	}

	public String getPublishdate()
	{
		return publishdate;
	}

	public String getSupportcount()
	{
		return supportcount;
	}

	public String getContent()
	{
		return content;
	}

	public ReplyComment getReplycomment()
	{
		return replycomment;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setArticleid(int articleid)
	{
		this.articleid = articleid;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setAvatarurl(String avatarurl)
	{
		this.avatarurl = avatarurl;
	}

	public void setPublishdate(String publishdate)
	{
		this.publishdate = publishdate;
	}

	public void setSupportcount(String supportcount)
	{
		this.supportcount = supportcount;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setReplycomment(ReplyComment replycomment)
	{
		this.replycomment = replycomment;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(id);
		dest.writeInt(articleid);
		dest.writeString(nickname);
		dest.writeString(avatarurl);
		dest.writeString(publishdate);
		dest.writeString(supportcount);
		dest.writeString(content);
		// Passing flags on gives the nested object the same write flags. readParcelable below
		// needs ReplyComment's class loader to find its CREATOR.
		dest.writeParcelable(replycomment, flags);
	}

	public static final Parcelable.Creator<MyCommentItemResEntity>	CREATOR	= new Parcelable.Creator<MyCommentItemResEntity>()
																			{

		@Override
		public MyCommentItemResEntity[] newArray(int size)
		{
			return new MyCommentItemResEntity[size];
		}

		@Override
		public MyCommentItemResEntity createFromParcel(Parcel source)
		{
			// Reads must follow the write order exactly: two ints, five strings, then the nested
			// Parcelable. Swapping any two would put values into the wrong fields or misread the
			// rest of the stream.
			int id = source.readInt();
			int articleid = source.readInt();
			String nickname = source.readString();
			String avatarurl = source.readString();
			String publishdate = source.readString();
			String supportcount = source.readString();
			String content = source.readString();
			ReplyComment replycomment = source.readParcelable(ReplyComment.class.getClassLoader());
			// Builder assigns every field here, so the "" initialisers are replaced by whatever
			// was read, including null for a string that was written as null.
			return new MyCommentItemResEntity.Builder().setId(id).setArticleid(articleid).setNickname(nickname).setAvatarurl(avatarurl).setPublishdate(publishdate).setSupportcount(supportcount).setContent(content)
					.setReplycomment(replycomment).getMyCommentItemResEntity();
		}
																			};

	/**
	 * @ClassName: Builder
	 * @Description: 构成类
	 */
	public static class Builder
	{
		/**
		 * Builder wraps one instance created up front, and each setter writes straight into it.
		 * getMyCommentItemResEntity returns that same instance every time, so setters called after
		 * it still change the object already returned.
		 */
		private MyCommentItemResEntity	myCommentItemResEntity;

		public Builder()
		{
			myCommentItemResEntity = new MyCommentItemResEntity();
		}

		public Builder setId(int id)
		{
			myCommentItemResEntity.id = id;
			return this;
		}

		public Builder setArticleid(int articleid)
		{
			myCommentItemResEntity.articleid = articleid;
			return this;
		}

		public Builder setNickname(String nickname)
		{
			myCommentItemResEntity.nickname = nickname;
			return this;
		}

		public Builder setAvatarurl(String avatarurl)
		{
			myCommentItemResEntity.avatarurl = avatarurl;
			return this;
		}

		public Builder setPublishdate(String publishdate)
		{
			myCommentItemResEntity.publishdate = publishdate;
			return this;
		}

		public Builder setSupportcount(String supportcount)
		{
			myCommentItemResEntity.supportcount = supportcount;
			return this;
		}

		public Builder setContent(String content)
		{
			myCommentItemResEntity.content = content;
			return this;
		}

		public Builder setReplycomment(ReplyComment replycomment)
		{
			myCommentItemResEntity.replycomment = replycomment;
			return this;
		}

		public MyCommentItemResEntity getMyCommentItemResEntity()
		{
			return myCommentItemResEntity;
		}

	}

}
