/*
 * Models a referenced comment with a nickname, content, id, uid and publish date, filled by Gson
 * and carried between components as a Parcelable. MyCommentItemResEntity holds one in its
 * replycomment field and writes it with writeParcelable, which in turn calls writeToParcel here.
 * Fields are written as string, string, int, int, string, and createFromParcel reads that same
 * sequence before building through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 引用评论实体
 * 
 */
public class ReplyComment implements Parcelable
{
	/**
	 * The "" initialisers run in the no-argument constructor, so a string key absent from the JSON
	 * stays "", while id and uid default to 0.
	 */
	@SerializedName("nickname") String		nickname	= "";
	@SerializedName("content") String		content		= "";
	@SerializedName("id") int				id;
	@SerializedName("uid") int				uid;
	@SerializedName("publishdate") String	publishdate	= "";

	public ReplyComment()
	{

	}

	public String getNickname()
	{
		return nickname;
	}

	public String getContent()
	{
		return content;
	}

	public String getPublishdate()
	{
		return publishdate;
	}

	public int getId()
	{
		return id;
	}

	public int getUid()
	{
		return uid;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setPublishdate(String publishdate)
	{
		this.publishdate = publishdate;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setUid(int uid)
	{
		this.uid = uid;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(nickname);
		dest.writeString(content);
		dest.writeInt(id);
		dest.writeInt(uid);
		// publishdate is written last even though it is declared among the other fields, so
		// createFromParcel must follow this write order, not the declaration order.
		dest.writeString(publishdate);
	}

	public static final Creator<ReplyComment> CREATOR = new Creator<ReplyComment>()
	{

		@Override
		public ReplyComment[] newArray(int size)
		{
			return new ReplyComment[size];
		}

		@Override
		public ReplyComment createFromParcel(Parcel source)
		{
			String nickname = source.readString();
			String content = source.readString();
			int id = source.readInt();
			int uid = source.readInt();
			String publishdate = source.readString();
			// Builder here resolves to ReplyComment.Builder, the nested class below, and every
			// field is set from the values just read.
			return new Builder().setNickname(nickname).setContent(content).setId(id).setUid(uid).setPublishdate(publishdate).getReplyComment();
		}
	};

	public static class Builder
	{
		/**
		 * Every setter writes into this one instance, and getReplyComment hands back the same
		 * object.
		 */
		private ReplyComment	replyComment;

		public Builder()
		{
			replyComment = new ReplyComment();
		}

		public Builder setNickname(String nickname)
		{
			replyComment.nickname = nickname;
			return this;
		}

		public Builder setContent(String content)
		{
			replyComment.content = content;
			return this;
		}

		public Builder setId(int id)
		{
			replyComment.id = id;
			return this;
		}

		public Builder setUid(int uid)
		{
			replyComment.uid = uid;
			return this;
		}

		public Builder setPublishdate(String publishdate)
		{
			replyComment.publishdate = publishdate;
			return this;
		}

		public ReplyComment getReplyComment()
		{
			return replyComment;
		}
	}
}
