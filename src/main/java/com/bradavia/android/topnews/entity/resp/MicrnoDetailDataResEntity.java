/*
 * Holds one detail record of sixteen values, six ints, nine strings and the MicrnoItemResEntity
 * list refwxlist, mapped by Gson from the keys named in @SerializedName. writeToParcel emits all
 * sixteen in declaration order and CREATOR reads them back in that same order, so a field added or
 * moved on one side must be mirrored on the other or every later value is read from the wrong
 * slot. CREATOR then pushes the values through the chained Builder, which fills a single instance
 * created in its initializer and returns it.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 微精选详细数据
 */
public class MicrnoDetailDataResEntity implements Parcelable {

	@SerializedName("wxuserid")
	int wxuserid;
	/**
	 * String fields start as "" and int fields as 0, so keys missing from the JSON leave those
	 * defaults when Gson builds the object through the implicit no-arg constructor.
	 */
	@SerializedName("wxalias")
	String wxalias = "";
	@SerializedName("logourl")
	String logourl = "";
	@SerializedName("wxaccount")
	String wxaccount = "";
	@SerializedName("publishdate")
	String publishdate = "";
	@SerializedName("categoryname")
	String categoryname = "";
	@SerializedName("subcount")
	int subcount;
	@SerializedName("followcount")
	int followcount;
	@SerializedName("memo")
	String memo = "";
	@SerializedName("flag")
	String flag = "";
	@SerializedName("isauth")
	int isauth;
	@SerializedName("editorreview")
	String editorreview = "";
	@SerializedName("description")
	String description = "";
	/**
	 * Has no initializer, so unlike the strings it stays null after Gson parsing when refwxlist is
	 * absent; after unparceling it is always a non-null list.
	 */
	@SerializedName("refwxlist")
	List<MicrnoItemResEntity> refwxlist;
	@SerializedName("supportcount")
	int supportcount;
	@SerializedName("isspider")
	int isspider;

	// -------------------函数---------------------------

	public int getWxuserid() {
		return wxuserid;
	}

	public String getWxalias() {
		return wxalias;
	}

	public String getLogourl() {
		return logourl;
	}

	public String getWxaccount() {
		return wxaccount;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public int getSubcount() {
		return subcount;
	}

	public int getFollowcount() {
		return followcount;
	}

	public String getMemo() {
		return memo;
	}

	public String getFlag() {
		return flag;
	}

	public int getIsauth() {
		return isauth;
	}

	public String getEditorreview() {
		return editorreview;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Returns the stored list itself, so callers that modify it change this entity.
	 */
	public List<MicrnoItemResEntity> getRefwxlist() {
		return refwxlist;
	}

	public int getSupportcount() {
		return supportcount;
	}

	public int getIsspider() {
		return isspider;
	}

	public void setWxuserid(int wxuserid) {
		this.wxuserid = wxuserid;
	}

	public void setWxalias(String wxalias) {
		this.wxalias = wxalias;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public void setWxaccount(String wxaccount) {
		this.wxaccount = wxaccount;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public void setSubcount(int subcount) {
		this.subcount = subcount;
	}

	public void setFollowcount(int followcount) {
		this.followcount = followcount;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setIsauth(int isauth) {
		this.isauth = isauth;
	}

	public void setEditorreview(String editorreview) {
		this.editorreview = editorreview;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRefwxlist(List<MicrnoItemResEntity> refwxlist) {
		this.refwxlist = refwxlist;
	}

	public void setSupportcount(int supportcount) {
		this.supportcount = supportcount;
	}

	/**
	 * Named setisspider with a lower-case i, unlike the other setters; callers must use that exact
	 * name.
	 */
	public void setisspider(int isspider) {
		this.isspider = isspider;
	}

	
	/******************************** Parcable体系 ******************************/
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order here is the wire format: int, five strings, two ints, two strings, int, two
		// strings, list, two ints; createFromParcel must read exactly this sequence.
		dest.writeInt(this.wxuserid);
		dest.writeString(this.wxalias);
		dest.writeString(this.logourl);
		dest.writeString(this.wxaccount);
		dest.writeString(this.publishdate);
		dest.writeString(this.categoryname);
		dest.writeInt(this.subcount);
		dest.writeInt(this.followcount);
		dest.writeString(this.memo);
		dest.writeString(this.flag);
		dest.writeInt(this.isauth);
		dest.writeString(this.editorreview);
		dest.writeString(this.description);
		// writeList writes the element count and then each element through writeValue; the reader
		// needs MicrnoItemResEntity's class loader to resolve the elements.
		dest.writeList(this.refwxlist);
		dest.writeInt(this.supportcount);
		dest.writeInt(this.isspider);
	}

	public static final Creator<MicrnoDetailDataResEntity> CREATOR = new Creator<MicrnoDetailDataResEntity>() {

		@Override
		public MicrnoDetailDataResEntity[] newArray(int size) {
			return new MicrnoDetailDataResEntity[size];
		}

		@Override
		public MicrnoDetailDataResEntity createFromParcel(Parcel source) {
			int wxuserid = source.readInt();
			String wxalias = source.readString();
			String logourl = source.readString();
			String wxaccount = source.readString();
			String publishdate = source.readString();
			String categoryname = source.readString();
			int subcount = source.readInt();
			int followcount = source.readInt();
			String memo = source.readString();
			String flag = source.readString();
			int isauth = source.readInt();
			String editorreview = source.readString();
			String description = source.readString();
			// The list must be read at the same position it was written, between description and
			// supportcount.
			List<MicrnoItemResEntity> refwxlist = new ArrayList<MicrnoItemResEntity>();
			source.readList(refwxlist, MicrnoItemResEntity.class.getClassLoader());
			int supportcount=source.readInt();
			int isspider=source.readInt();
			// The chain assigns every value read above to the new entity; setter order in the
			// chain is free, unlike the read order. supportcount and isspider go through
			// setsupportcount and setisspider, the Builder's lower-case names.
			return new MicrnoDetailDataResEntity.Builder().setWxuserid(wxuserid).setWxalias(wxalias).setLogourl(logourl)
					.setWxaccount(wxaccount).setPublishdate(publishdate).setCategoryname(categoryname)
					.setPublishdate(publishdate).setSubcount(subcount).setFollowcount(followcount).setMemo(memo)
					.setFlag(flag).setIsauth(isauth).setEditorreview(editorreview).setDescription(description)
					.setRefwxlist(refwxlist).setsupportcount(supportcount).setisspider(isspider).getMicrnoDetailDataResEntity();

		}
	};

	// ---------------------Builder--------------------
	public static class Builder {
		// ----------------------构造函数-----------------------
		public Builder() {
			super();
		}

		// ----------------------字段--------------------------
		private MicrnoDetailDataResEntity micrnoDetailDataResEntity;
		{
			// The instance initializer runs before the constructor body, giving each Builder one
			// fresh entity with the field defaults above.
			micrnoDetailDataResEntity = new MicrnoDetailDataResEntity();
		}

		// ----------------------函数--------------------------
		public Builder setWxuserid(int wxuserid) {
			micrnoDetailDataResEntity.wxuserid = wxuserid;
			return this;
		}

		public Builder setWxalias(String wxalias) {
			micrnoDetailDataResEntity.wxalias = wxalias;
			return this;
		}

		public Builder setLogourl(String logourl) {
			micrnoDetailDataResEntity.logourl = logourl;
			return this;
		}

		public Builder setWxaccount(String wxaccount) {
			micrnoDetailDataResEntity.wxaccount = wxaccount;
			return this;
		}

		public Builder setPublishdate(String publishdate) {
			micrnoDetailDataResEntity.publishdate = publishdate;
			return this;
		}

		public Builder setCategoryname(String categoryname) {
			micrnoDetailDataResEntity.categoryname = categoryname;
			return this;
		}

		public Builder setSubcount(int subcount) {
			micrnoDetailDataResEntity.subcount = subcount;
			return this;
		}

		public Builder setFollowcount(int followcount) {
			micrnoDetailDataResEntity.followcount = followcount;
			return this;
		}

		public Builder setMemo(String memo) {
			micrnoDetailDataResEntity.memo = memo;
			return this;
		}

		public Builder setFlag(String flag) {
			micrnoDetailDataResEntity.flag = flag;
			return this;
		}

		public Builder setIsauth(int isauth) {
			micrnoDetailDataResEntity.isauth = isauth;
			return this;
		}

		public Builder setEditorreview(String editorreview) {
			micrnoDetailDataResEntity.editorreview = editorreview;
			return this;
		}

		public Builder setDescription(String description) {
			micrnoDetailDataResEntity.description = description;
			return this;
		}

		public Builder setRefwxlist(List<MicrnoItemResEntity> refwxlist) {
			// Stores the list by reference; the entity shares it with the caller.
			micrnoDetailDataResEntity.refwxlist = refwxlist;
			return this;
		}

		public Builder setsupportcount(int supportcount) {
			micrnoDetailDataResEntity.supportcount = supportcount;
			return this;
		}

		public Builder setisspider(int isspider) {
			micrnoDetailDataResEntity.isspider = isspider;
			return this;
		}

		public MicrnoDetailDataResEntity getMicrnoDetailDataResEntity() {
			// Returns the builder's own instance, not a copy, so reusing the Builder afterwards
			// keeps changing the same entity.
			return micrnoDetailDataResEntity;
		}

	}
}
