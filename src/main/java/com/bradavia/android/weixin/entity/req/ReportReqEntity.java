/*
 * Report request carrying type, relationid, a class code, text content and uid, tied to JSON keys
 * by @SerializedName. It is parceled in that same order, which CREATOR reads back; Builder offers
 * the same setters as the entity.
 */
package com.bradavia.android.weixin.entity.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReportReqEntity implements Parcelable {
	@SerializedName("type")
	int type;
	@SerializedName("relationid")
	int relationid;
	/**
	 * Java cannot name a field class, so classType carries the JSON key "class". getClassType,
	 * setClass and Builder.setClass all use it.
	 */
	@SerializedName("class")
	int classType;
	@SerializedName("content")
	String content = "";
	/**
	 * uid is 0 until set, and 0 is sent like any other value.
	 */
	@SerializedName("uid")
	int uid = 0;

	public int getType() {
		return type;
	}

	public int getRelationid() {
		return relationid;
	}

	public int getClassType() {
		return classType;
	}

	public String getContent() {
		return content;
	}

	public int getUid() {
		return uid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setRelationid(int relationid) {
		this.relationid = relationid;
	}

	public void setClass(int classType) {
		this.classType = classType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Ints and the string are read back by position, so swapping two int writes here without
	 * changing CREATOR would silently swap their values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeInt(type);
		dest.writeInt(relationid);
		dest.writeInt(classType);
		dest.writeString(content);
		dest.writeInt(uid);
	}

	public static class Builder {
		private ReportReqEntity reportReqEntity;

		public Builder() {

			reportReqEntity = new ReportReqEntity();
		}

		public Builder setType(int type) {
			reportReqEntity.type = type;
			return this;
		}

		public Builder setRelationid(int relationid) {
			reportReqEntity.relationid = relationid;
			return this;
		}

		public Builder setClass(int classType) {
			reportReqEntity.classType = classType;
			return this;
		}

		public Builder setContent(String content) {
			reportReqEntity.content = content;
			return this;
		}

		public Builder setUid(int uid) {
			reportReqEntity.uid = uid;
			return this;
		}

		/**
		 * Returns the builder's own instance, so later builder calls still change it.
		 */
		public ReportReqEntity getReportReqEntity() {
			return reportReqEntity;
		}
	}

	public static final Parcelable.Creator<ReportReqEntity> CREATOR = new Parcelable.Creator<ReportReqEntity>() {
		@Override
		public ReportReqEntity createFromParcel(Parcel source) {
			ReportReqEntity reportResqEntity = new ReportReqEntity();
			reportResqEntity.type = source.readInt();
			reportResqEntity.relationid = source.readInt();
			reportResqEntity.classType = source.readInt();
			reportResqEntity.content = source.readString();
			reportResqEntity.uid = source.readInt();

			return reportResqEntity;
		}

		@Override
		public ReportReqEntity[] newArray(int size) {
			return new ReportReqEntity[size];
		}
	};
}
