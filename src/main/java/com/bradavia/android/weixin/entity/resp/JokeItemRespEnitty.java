/*
 * One joke entry from the server: id, text, source site and support count, filled by Gson. It
 * moves between components as a Parcelable whose creator reads the four fields back in the order
 * they are written.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 段子
 */
public class JokeItemRespEnitty implements Parcelable {

	/**
	 * When a key is missing from the JSON, Gson leaves the field at its Java default: 0 for the
	 * ints, null for the strings.
	 */
	@SerializedName("id")
	int id;
	@SerializedName("content")
	String content;
	@SerializedName("sitename")
	String sitename;
	@SerializedName("supportcount")
	int supportcount;

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getSitename() {
		return sitename;
	}

	public int getSupportcount() {
		return supportcount;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as int, string, string, int; the creator below must read exactly this sequence.
		dest.writeInt(id);
		dest.writeString(content);
		dest.writeString(sitename);
		dest.writeInt(supportcount);
	}

	public static final Parcelable.Creator<JokeItemRespEnitty> CREATOR = new Parcelable.Creator<JokeItemRespEnitty>() {
		@Override
		public JokeItemRespEnitty createFromParcel(Parcel source) {
			// Fields are set directly on a fresh instance, since this class has no Builder or
			// setters.
			JokeItemRespEnitty entity = new JokeItemRespEnitty();
			entity.id = source.readInt();
			entity.content = source.readString();
			entity.sitename = source.readString();
			entity.supportcount = source.readInt();
			return entity;
		}

		@Override
		public JokeItemRespEnitty[] newArray(int size) {
			return new JokeItemRespEnitty[size];
		}
	};
}
