/*
 * Request for a comment on an article, optionally a reply: three ints and a text content, tied to
 * JSON keys by @SerializedName. It is also parceled, and writeToParcel and CREATOR share the order
 * articleid, replycommentid, content, replyuid.
 */
package com.bradavia.android.weixin.entity.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentReqEntity implements Parcelable {
	@SerializedName("articleid")
	int articleid;
	@SerializedName("replycommentid")
	int replycommentid;
	/**
	 * content starts empty rather than null, so Gson sends "" when nothing was set.
	 */
	@SerializedName("content")
	String content = "";
	@SerializedName("replyuid")
	int replyuid;

	public int getArticleid() {
		return articleid;
	}

	public int getReplycommentid() {
		return replycommentid;
	}

	public String getContent() {
		return content;
	}

	/**
	 * The accessors are named ReplyUid, while the field and JSON key stay "replyuid".
	 */
	public int getReplyUid() {
		return replyuid;
	}

	public void setArticleid(int articleid) {
		this.articleid = articleid;
	}

	public void setReplycommentid(int replycommentid) {
		this.replycommentid = replycommentid;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReplyUid(int replyuid) {
		this.replyuid = replyuid;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * int, int, string, int: CREATOR must read in exactly this order, or the values shift between
	 * fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeInt(articleid);
		dest.writeInt(replycommentid);
		dest.writeString(content);
		dest.writeInt(replyuid);
	}

	public static class Builder {
		private CommentReqEntity commentReqEntity;

		public Builder() {
			commentReqEntity = new CommentReqEntity();

		}

		public Builder setArticleid(int articleid) {
			commentReqEntity.articleid = articleid;
			return this;
		}

		public Builder setReplycommentid(int replycommentid) {
			commentReqEntity.replycommentid = replycommentid;
			return this;
		}

		public Builder setContent(String content) {
			commentReqEntity.content = content;
			return this;
		}

		public Builder setReplyUid(int replyuid) {
			commentReqEntity.replyuid = replyuid;
			return this;

		}

		/**
		 * Returns the builder's single instance, not a copy.
		 */
		public CommentReqEntity getCommentReqEntity() {
			return commentReqEntity;
		}

	}

	public static final Parcelable.Creator<CommentReqEntity> CREATOR = new Parcelable.Creator<CommentReqEntity>() {
		@Override
		public CommentReqEntity createFromParcel(Parcel source) {
			CommentReqEntity reqEntity = new CommentReqEntity();
			reqEntity.articleid = source.readInt();
			reqEntity.replycommentid = source.readInt();
			reqEntity.content = source.readString();
			reqEntity.replyuid = source.readInt();
			return reqEntity;
		}

		@Override
		public CommentReqEntity[] newArray(int size) {
			return new CommentReqEntity[size];
		}
	};
}
