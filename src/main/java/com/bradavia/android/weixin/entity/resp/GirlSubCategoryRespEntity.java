/*
 * Models a response with a total count, a success flag and a list of GirlSubCategoryItemRespEntity
 * entries, mapped by Gson and sent between components as a Parcelable. The fields go into the
 * parcel as total, success, data, and the creator behind CREATOR reads them in that sequence.
 * Builder writes into one instance and returns it.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GirlSubCategoryRespEntity implements Parcelable {

	
	@SerializedName("total")
	int total;
	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<GirlSubCategoryItemRespEntity> data;

	public int getTotal() {
		return total;
	}

	public boolean getSuccess() {
		return success;
	}

	public List<GirlSubCategoryItemRespEntity> getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<GirlSubCategoryItemRespEntity> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The layout is an int, a boxed Boolean, then the list. The Boolean comes back from
		// readValue as an Object that has to be cast.
		dest.writeInt(total);
		dest.writeValue(success);
		// Each element is written with its class name, so the reader needs a class loader that can
		// resolve GirlSubCategoryItemRespEntity.
		dest.writeList(data);
	}
	
	public static final Parcelable.Creator<GirlSubCategoryRespEntity> CREATOR = new GirlSubCategoryRespEntityCreator();
	
	public GirlSubCategoryRespEntity(){}
	
	public static class Builder{
		private GirlSubCategoryRespEntity girlSubCategoryRespEntity;

		public Builder() {
			super();
			this.girlSubCategoryRespEntity = new GirlSubCategoryRespEntity();
		}
		
		public Builder setTotal(int total){
			girlSubCategoryRespEntity.total=total;
			return this;
		}
		
		public Builder setSuccess(boolean success){
			girlSubCategoryRespEntity.success=success;
			return this;
		}
		
		public Builder setData(List<GirlSubCategoryItemRespEntity> data){
			girlSubCategoryRespEntity.data=data;
			return this;
		}
		
		public GirlSubCategoryRespEntity getGirlSubCategoryRespEntity(){
			return girlSubCategoryRespEntity;
		}
		
	}
}
