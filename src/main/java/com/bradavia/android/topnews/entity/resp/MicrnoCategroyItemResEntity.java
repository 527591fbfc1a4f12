/*
 * Describes one category entry with name, aliasname, icon and categoryid, filled by Gson and
 * passed between components as a Parcelable. The three strings are written and read as strings and
 * categoryid as an int, in the same order on both sides, and CREATOR rebuilds the entity through
 * the nested Builder, which fills one instance created in its initializer and returns it from
 * getMicrnoCategroyItemResEntity.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 微精选分类Item
 */
public class MicrnoCategroyItemResEntity implements Parcelable {
	// ----------------------字段-------------------------
	@SerializedName("name")
	String name = "";
	/**
	 * Like name, the string fields start as "", so a JSON object missing the key leaves an empty
	 * string rather than null, because Gson builds the object through the implicit no-arg
	 * constructor, which runs these initializers.
	 */
	@SerializedName("aliasname")
	String aliasname = "";
	@SerializedName("icon")
	String icon = "";
	@SerializedName("categoryid")
	int categoryid;

	// -----------------------函数----------------------
	public String getName() {
		return name;
	}

	public String getAliasname() {
		return aliasname;
	}

	public String getIcon() {
		return icon;
	}

	public int getCategoryid() {
		return categoryid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAliasname(String aliasname) {
		this.aliasname = aliasname;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setCategoryid(int categoryid) {
		this.categoryid = categoryid;
	}

	
	/********************************* Parcelable体系 ******************************/

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeString(this.aliasname);
		dest.writeString(this.icon);
		dest.writeInt(this.categoryid);
	}

	public static final Parcelable.Creator<MicrnoCategroyItemResEntity> CREATOR = new Parcelable.Creator<MicrnoCategroyItemResEntity>() {

		@Override
		public MicrnoCategroyItemResEntity[] newArray(int size) {
			return new MicrnoCategroyItemResEntity[size];
		}

		@Override
		public MicrnoCategroyItemResEntity createFromParcel(Parcel source) {
			// readString yields null for a string that was written as null, and the Builder stores
			// it as is, so a parceled null comes back null rather than the "" default.
			String name = source.readString();
			String aliasname = source.readString();
			String icon = source.readString();
			int categoryid = source.readInt();

			// Each setter returns the same Builder, so the chain fills one entity; the order of
			// the setters does not matter, only the order of the reads above.
			return new MicrnoCategroyItemResEntity.Builder().setName(name).setAliasname(aliasname).setIcon(icon)
					.setCategoryid(categoryid).getMicrnoCategroyItemResEntity();
		}
	};

	// ------------------------------Builder-----------------------------
	public static class Builder {
		// ---------------------------构造函数----------------------------
		public Builder() {
			super();
		}

		// ---------------------------字段---------------------------------
		private MicrnoCategroyItemResEntity micrnoCategroyItemResEntity;
		{
			micrnoCategroyItemResEntity = new MicrnoCategroyItemResEntity();
		}

		// ---------------------------函数---------------------------------

		public Builder setName(String name) {
			micrnoCategroyItemResEntity.name = name;
			return this;
		}

		public Builder setAliasname(String aliasname) {
			micrnoCategroyItemResEntity.aliasname = aliasname;
			return this;
		}

		public Builder setIcon(String icon) {
			micrnoCategroyItemResEntity.icon = icon;
			return this;
		}

		public Builder setCategoryid(int categoryid) {
			micrnoCategroyItemResEntity.categoryid = categoryid;
			return this;
		}

		public MicrnoCategroyItemResEntity getMicrnoCategroyItemResEntity() {
			return micrnoCategroyItemResEntity;
		}

	}

}
