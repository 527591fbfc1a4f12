/*
 * One entry of an article collection: id, title and small picture URL, filled by Gson from the
 * annotated keys. It travels as a Parcelable whose creator reads back int, string, string, the
 * order writeToParcel uses.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 微信特辑
 */
public class ArticleSpecialItemRespEntity implements Parcelable {

	@SerializedName("id")
	int id;
	@SerializedName("title")
	String title;
	@SerializedName("smallpic")
	String smallpic;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSmallpic() {
		return smallpic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these three writes is the contract with createFromParcel below, which reads
		// them back one by one.
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(smallpic);
	}

	public static final Parcelable.Creator<ArticleSpecialItemRespEntity> CREATOR = new Parcelable.Creator<ArticleSpecialItemRespEntity>() {
		@Override
		public ArticleSpecialItemRespEntity createFromParcel(Parcel source) {
			ArticleSpecialItemRespEntity entity = new ArticleSpecialItemRespEntity();
			entity.id = source.readInt();
			entity.title = source.readString();
			entity.smallpic = source.readString();
			return entity;
		}

		@Override
		public ArticleSpecialItemRespEntity[] newArray(int size) {
			return new ArticleSpecialItemRespEntity[size];
		}
	};
}
