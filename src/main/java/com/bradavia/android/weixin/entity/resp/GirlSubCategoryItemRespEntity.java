/*
 * Describes one sub-category entry with an id, a title and the minpic and minpicsize strings, read
 * from JSON by Gson and passed between components as a Parcelable. writeToParcel writes the id and
 * then the three strings, and the reader behind CREATOR must use that order. Builder sets fields
 * on one instance it owns and returns that instance.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GirlSubCategoryItemRespEntity implements Parcelable{

	@SerializedName("id")
	int id;
	/**
	 * These defaults hold when the JSON omits the key, because Gson builds the object through the
	 * public no-arg constructor.
	 */
	@SerializedName("title")
	String title = "";
	@SerializedName("minpic")
	String minpic = "";
	@SerializedName("minpicsize")
	String minpicsize = "";

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMinpic() {
		return minpic;
	}

	public String getMinpicsize() {
		return minpicsize;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMinpic(String minpic) {
		this.minpic = minpic;
	}

	public void setMinpicsize(String minpicsize) {
		this.minpicsize = minpicsize;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Reading must follow this order: the int first, then title, minpic and minpicsize as
		// strings. Swapping two strings would swap their values without any error.
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(minpic);
		dest.writeString(minpicsize);
	}
	
	/**
	 * Creator here means Parcelable.Creator, which is inherited as a member type of the Parcelable
	 * interface this class implements.
	 */
	public static final Creator<GirlSubCategoryItemRespEntity> CREATOR =new GirlSubCategoryItemRespEntityCreator();

	public GirlSubCategoryItemRespEntity(){}
	
	public static class Builder{
		private GirlSubCategoryItemRespEntity girlSubCategoryItemRespEntity;

		public Builder() {
			super();
			this.girlSubCategoryItemRespEntity = new GirlSubCategoryItemRespEntity();
		}
		
		public Builder setId(int id){
			girlSubCategoryItemRespEntity.id=id;
			return this;
		}
		
		public Builder setTitle(String title){
			girlSubCategoryItemRespEntity.title=title;
			return this;
		}
		
		public Builder setMinpic(String minpic){
			girlSubCategoryItemRespEntity.minpic=minpic;
			return this;
		}
		
		public Builder setMinpicsize(String minpicsize){
			girlSubCategoryItemRespEntity.minpicsize=minpicsize;
			return this;
		}
		
		public GirlSubCategoryItemRespEntity getGirlSubCategoryItemRespEntity(){
			return girlSubCategoryItemRespEntity;
		}
	}
	
}
