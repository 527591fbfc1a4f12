/*
 * Restores a ReplyComment from a Parcel by reading nickname, content, id, uid and publishdate in
 * the exact order writeToParcel wrote them, then building the object.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

class ReplyCommentCreator implements Parcelable.Creator<ReplyComment> {

	@Override
	public ReplyComment[] newArray(int size) {
		return new ReplyComment[size];
	}

	@Override
	public ReplyComment createFromParcel(Parcel source) {

		// A null string written by writeString comes back as null here and replaces the
		// empty-string default.
		String nickname = source.readString();
		String content = source.readString();
		int id = source.readInt();
		int uid = source.readInt();
		String publishdate = source.readString();

		return new ReplyComment.Builder().setNickname(nickname)
				.setContent(content).setId(id).setUid(uid)
				.setPublishdate(publishdate).getReplyComment();
	}

}
