/*
 * One weekly collection from the server, filled by Gson and passed on as a Parcelable. As an
 * ItemEntityImp it also names the view provider class that a list uses to draw it. The eight
 * parcelled values go int, three strings, int, three strings, and the creator reads them back in
 * that order.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.weixin.impl.ItemEntityImp;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.ui.item.WeeklySpecialItemProvider;

import com.google.gson.annotations.SerializedName;

/**
 * 每周专辑
 */
public class WeeklySpecialItemRespEntity implements Parcelable, ItemEntityImp {

	@SerializedName("id")
	int id;
	@SerializedName("title")
	String title;
	@SerializedName("description")
	String description;
	@SerializedName("editor")
	String editor;
	/**
	 * hitcount is an int, so a missing key leaves it at 0; publishdate is kept as the raw string.
	 */
	@SerializedName("hitcount")
	int hitcount;
	@SerializedName("smallpic")
	String smallpic;
	@SerializedName("largepic")
	String largepic;
	@SerializedName("publishdate")
	String publishdate;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getEditor() {
		return editor;
	}

	public int getHitcount() {
		return hitcount;
	}

	public String getSmallpic() {
		return smallpic;
	}

	public String getLargepic() {
		return largepic;
	}

	public String getPublishdate() {
		return publishdate;
	}

	@Override
	public Class<? extends ViewProviderImp> getViewProviderClass() {
		return WeeklySpecialItemProvider.class;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the contract with createFromParcel; moving hitcount, for example, would
		// shift the strings read after it.
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(editor);
		dest.writeInt(hitcount);
		dest.writeString(smallpic);
		dest.writeString(largepic);
		dest.writeString(publishdate);
	}

	public static final Parcelable.Creator<WeeklySpecialItemRespEntity> CREATOR = new Parcelable.Creator<WeeklySpecialItemRespEntity>() {
		@Override
		public WeeklySpecialItemRespEntity createFromParcel(Parcel source) {
			// Fields are set directly in the order of writeToParcel, since this class has no
			// Builder or setters.
			WeeklySpecialItemRespEntity entity = new WeeklySpecialItemRespEntity();
			entity.id = source.readInt();
			entity.title = source.readString();
			entity.description = source.readString();
			entity.editor = source.readString();
			entity.hitcount = source.readInt();
			entity.smallpic = source.readString();
			entity.largepic = source.readString();
			entity.publishdate = source.readString();
			return entity;
		}

		@Override
		public WeeklySpecialItemRespEntity[] newArray(int size) {
			return new WeeklySpecialItemRespEntity[size];
		}
	};
}
