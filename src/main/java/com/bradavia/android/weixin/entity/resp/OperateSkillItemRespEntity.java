/*
 * A single usage tip, just its text, filled by Gson from the "content" key. It is passed between
 * components as a one-string Parcelable.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 操作技巧
 */
public class OperateSkillItemRespEntity implements Parcelable {

	@SerializedName("content")
	String content;

	public String getContent() {
		return content;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The only value in the parcel, so the creator below reads a single string back.
		dest.writeString(content);
	}

	public static final Parcelable.Creator<OperateSkillItemRespEntity> CREATOR = new Parcelable.Creator<OperateSkillItemRespEntity>() {
		@Override
		public OperateSkillItemRespEntity createFromParcel(Parcel source) {
			OperateSkillItemRespEntity entity = new OperateSkillItemRespEntity();
			// A null content written above comes back as null here.
			entity.content = source.readString();
			return entity;
		}

		@Override
		public OperateSkillItemRespEntity[] newArray(int size) {
			return new OperateSkillItemRespEntity[size];
		}
	};
}
