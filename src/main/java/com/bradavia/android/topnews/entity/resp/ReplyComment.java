/*
 * Models one reply comment with its nickname, content text, id, uid and publish date, filled by
 * Gson from the matching keys. Parcelling writes three strings and two ints in a fixed order that
 * ReplyCommentCreator mirrors field by field before handing the values to the nested Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReplyComment implements Parcelable {

	/**
	 * The string fields start as empty strings, so an instance built directly, or parsed from JSON
	 * that omits these keys, returns "" rather than null from its getters.
	 */
	@SerializedName("nickname")
	String nickname = "";

	@SerializedName("content")
	String content = "";

	@SerializedName("id")
	int id;

	@SerializedName("uid")
	int uid;

	@SerializedName("publishdate")
	String publishdate = "";

	public String getNickname() {
		return nickname;
	}

	public String getContent() {
		return content;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public int getId() {
		return id;
	}

	public int getUid() {
		return uid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order nickname, content, id, uid, publishdate must match the reads in
		// ReplyCommentCreator exactly, because a Parcel is read back purely by position.
		dest.writeString(this.nickname);
		dest.writeString(this.content);
		dest.writeInt(this.id);
		dest.writeInt(this.uid);
		dest.writeString(this.publishdate);
	}

	public static final Parcelable.Creator<ReplyComment> CREATOR = new ReplyCommentCreator();

	public static class Builder {

		private ReplyComment replyComment;

		public Builder() {
			replyComment = new ReplyComment();
		}

		public Builder setNickname(String nickname) {
			replyComment.nickname = nickname;
			return this;
		}

		public Builder setContent(String content) {
			replyComment.content = content;
			return this;
		}

		public Builder setId(int id) {
			replyComment.id = id;
			return this;
		}

		public Builder setUid(int uid) {
			replyComment.uid = uid;
			return this;
		}

		public Builder setPublishdate(String publishdate) {
			replyComment.publishdate = publishdate;
			return this;
		}

		public ReplyComment getReplyComment() {
			return replyComment;
		}

	}
}
