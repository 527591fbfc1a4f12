/*
 * A push message whose fields mirror the payload keys. Gson fills them by their annotated names,
 * and the Parcelable pair carries the message on between components. Fields are read-only from
 * outside, and only the parcel creator can set them after construction. Nine values are written
 * and read in the same order: three strings, an int, then five strings.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 推送消息(字段名即推送内容的键)
 */
public class PushEntity implements Parcelable {

	@SerializedName("operate")
	String operate;
	/**
	 * id and ids are both kept as strings, exactly as they arrive in the payload.
	 */
	@SerializedName("id")
	String id;
	@SerializedName("ids")
	String ids;
	/**
	 * The only numeric field: when the key is absent, Gson leaves it at 0.
	 */
	@SerializedName("page")
	int page;
	@SerializedName("wxuserid")
	String wxuserid;
	@SerializedName("packagename")
	String packagename;
	@SerializedName("url")
	String url;
	@SerializedName("pv")
	String pv;
	@SerializedName("message_title")
	String message_title;

	public String getOperate() {
		return operate;
	}

	public String getId() {
		return id;
	}

	public String getIds() {
		return ids;
	}

	public int getPage() {
		return page;
	}

	public String getWxuserid() {
		return wxuserid;
	}

	public String getPackagename() {
		return packagename;
	}

	public String getUrl() {
		return url;
	}

	public String getPv() {
		return pv;
	}

	public String getMessage_title() {
		return message_title;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is the contract with createFromParcel; page is the fourth value, so moving
	 * it would misread every value after it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(operate);
		dest.writeString(id);
		dest.writeString(ids);
		dest.writeInt(page);
		dest.writeString(wxuserid);
		dest.writeString(packagename);
		dest.writeString(url);
		dest.writeString(pv);
		dest.writeString(message_title);
	}

	public static final Parcelable.Creator<PushEntity> CREATOR = new Parcelable.Creator<PushEntity>() {
		@Override
		public PushEntity createFromParcel(Parcel source) {
			PushEntity entity = new PushEntity();
			// Reads mirror the writes above one for one; each string read returns null where null
			// was written.
			entity.operate = source.readString();
			entity.id = source.readString();
			entity.ids = source.readString();
			entity.page = source.readInt();
			entity.wxuserid = source.readString();
			entity.packagename = source.readString();
			entity.url = source.readString();
			entity.pv = source.readString();
			entity.message_title = source.readString();
			return entity;
		}

		@Override
		public PushEntity[] newArray(int size) {
			return new PushEntity[size];
		}
	};
}
