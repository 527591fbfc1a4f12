/*
 * Holds one category entry with name, aliasname, icon and categoryid, mapped by Gson from JSON
 * keys and made Parcelable. MicrnoCategroyItemResEntityCreator rebuilds it by reading three
 * strings and an int in the order writeToParcel writes them, then passing them through Builder.
 * MicrnoCategroyResEntity writes this class as its list element type, so this parcel form ends up
 * nested inside that response.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MicrnoCategroyItemResEntity implements Parcelable {

	/**
	 * The "" defaults stay when a key is absent, because Gson creates the object with the public
	 * no-arg constructor.
	 */
	@SerializedName("name")
	String name="";
	@SerializedName("aliasname")
	String aliasname="";
	@SerializedName("icon")
	String icon="";
	@SerializedName("categoryid")
	int categoryid;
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
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order name, aliasname, icon, categoryid matches the reads in
		// MicrnoCategroyItemResEntityCreator. Changing only one side swaps the strings or misreads
		// the int.
		dest.writeString(name);
		dest.writeString(aliasname);
		dest.writeString(icon);
		dest.writeInt(categoryid);
	}
	
	public static final Parcelable.Creator<MicrnoCategroyItemResEntity> CREATOR = new MicrnoCategroyItemResEntityCreator();
	
	public MicrnoCategroyItemResEntity(){}
	
	/**
	 * Setters write straight into the owned instance. getMicrnoCategroyItemResEntity returns that
	 * same object, so the creator's chained calls end with a fully set entity.
	 */
	public static class Builder{
		private MicrnoCategroyItemResEntity micrnoCategroyItemResEntity;

		public Builder() {
			super();
			this.micrnoCategroyItemResEntity = new MicrnoCategroyItemResEntity();
		}
		
		public Builder setName(String name) {
			this.micrnoCategroyItemResEntity.name = name;
			return this;
		}

		public Builder setAliasname(String aliasname) {
			this.micrnoCategroyItemResEntity.aliasname = aliasname;
			return this;
		}

		public Builder setIcon(String icon) {
			this.micrnoCategroyItemResEntity.icon = icon;
			return this;
		}

		public Builder setCategoryid(int categoryid) {
			this.micrnoCategroyItemResEntity.categoryid = categoryid;
			return this;
		}
		
		public MicrnoCategroyItemResEntity getMicrnoCategroyItemResEntity(){
			return micrnoCategroyItemResEntity;
		}
	}
	
}
