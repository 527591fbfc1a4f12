/*
 * One recommended app from a server list. Gson fills the fields by their annotated keys, the
 * Parcelable pair carries an item between components, and a Builder makes entries by hand. The
 * parcel writer and the creator must agree field for field, because a Parcel holds values in
 * sequence and no names. Only isinstall can change once the entity exists.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 推荐应用
 */
public class AppRecommendItemResEntity implements Parcelable {

	@SerializedName("id")
	int id;
	@SerializedName("name")
	String name;
	@SerializedName("thumburl")
	String thumburl;
	@SerializedName("pkgname")
	String pkgname;
	@SerializedName("version")
	String version;
	/**
	 * There is no getter for this value here; it travels only through Gson, the parcel and the
	 * Builder.
	 */
	@SerializedName("downloadurl")
	String downloadurl;
	@SerializedName("introduction")
	String introduction;
	@SerializedName("size")
	String size;
	/**
	 * The one field with a setter, so it can change after Gson or the parcel has filled it.
	 */
	@SerializedName("isinstall")
	int isinstall;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getThumburl() {
		return thumburl;
	}

	public String getPkgname() {
		return pkgname;
	}

	public String getVersion() {
		return version;
	}

	public String getIntroduction() {
		return introduction;
	}

	public String getSize() {
		return size;
	}

	public int getIsinstall() {
		return isinstall;
	}

	public void setIsinstall(int isinstall) {
		this.isinstall = isinstall;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Nine values in fixed order: an int, seven strings, an int. createFromParcel must read in
	 * exactly this order; swapping two string reads would, for example, put the name into thumburl
	 * without any error.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(thumburl);
		dest.writeString(pkgname);
		dest.writeString(version);
		dest.writeString(downloadurl);
		dest.writeString(introduction);
		dest.writeString(size);
		dest.writeInt(isinstall);
	}

	public static final Parcelable.Creator<AppRecommendItemResEntity> CREATOR = new Parcelable.Creator<AppRecommendItemResEntity>() {
		@Override
		public AppRecommendItemResEntity createFromParcel(Parcel source) {
			// Fields are set directly on a fresh instance, because the Builder has no setter for
			// version or isinstall and could not restore them.
			AppRecommendItemResEntity entity = new AppRecommendItemResEntity();
			entity.id = source.readInt();
			entity.name = source.readString();
			entity.thumburl = source.readString();
			entity.pkgname = source.readString();
			entity.version = source.readString();
			entity.downloadurl = source.readString();
			entity.introduction = source.readString();
			entity.size = source.readString();
			entity.isinstall = source.readInt();
			return entity;
		}

		@Override
		public AppRecommendItemResEntity[] newArray(int size) {
			return new AppRecommendItemResEntity[size];
		}
	};

	/**
	 * For entries made by hand: version stays null and isinstall stays 0, since neither has a
	 * setter here. getAppRecommendItemResEntity returns the instance being filled, not a copy.
	 */
	public static class Builder {
		private final AppRecommendItemResEntity appRecommendItemResEntity = new AppRecommendItemResEntity();

		public Builder setId(int id) {
			appRecommendItemResEntity.id = id;
			return this;
		}

		public Builder setPkgname(String pkgname) {
			appRecommendItemResEntity.pkgname = pkgname;
			return this;
		}

		public Builder setDownloadurl(String downloadurl) {
			appRecommendItemResEntity.downloadurl = downloadurl;
			return this;
		}

		public Builder setIntroduction(String introduction) {
			appRecommendItemResEntity.introduction = introduction;
			return this;
		}

		public Builder setName(String name) {
			appRecommendItemResEntity.name = name;
			return this;
		}

		public Builder setThumburl(String thumburl) {
			appRecommendItemResEntity.thumburl = thumburl;
			return this;
		}

		public Builder setSize(String size) {
			appRecommendItemResEntity.size = size;
			return this;
		}

		public AppRecommendItemResEntity getAppRecommendItemResEntity() {
			return appRecommendItemResEntity;
		}
	}
}
