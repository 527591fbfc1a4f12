/*
 * Holds a response made of a success flag and a list of GirlCategoryItemRespEntity items. Gson
 * fills it from the JSON keys given in SerializedName, and it travels between Android components
 * as a Parcelable. writeToParcel writes the flag and then the list, so the creator behind CREATOR
 * must read them back in that order.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GirlCategoryRespEntity implements Parcelable{

	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<GirlCategoryItemRespEntity> data;

	public boolean getSuccess() {
		return success;
	}

	public List<GirlCategoryItemRespEntity> getData() {
		return data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<GirlCategoryItemRespEntity> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue stores the flag as a boxed Boolean with a type tag, so the reading side must
		// use readValue and unbox the result.
		dest.writeValue(success);
		dest.writeList(data);
	}
	
	public static final Parcelable.Creator<GirlCategoryRespEntity> CREATOR = new GirlCategoryRespEntityCREATOR();
	
	public GirlCategoryRespEntity(){}
	
	/**
	 * The Builder sets fields on the one instance it makes up front, and its getter returns that
	 * same object, so later setter calls still change it.
	 */
	public static class Builder{
		private GirlCategoryRespEntity girlCategoryRespEntity;

		public Builder() {
			super();
			this.girlCategoryRespEntity =new GirlCategoryRespEntity();
		}
		
		public Builder setSuccess(boolean success){
			girlCategoryRespEntity.success=success;
			return this;
		}
		
		public Builder setData(List<GirlCategoryItemRespEntity> data){
			girlCategoryRespEntity.data=data;
			return this;
		}
		
		public GirlCategoryRespEntity getGirlCategoryRespEntity(){
			return girlCategoryRespEntity;
		}
	}
	
}
