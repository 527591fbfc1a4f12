/*
 * Models a response with a total count, a success flag and a list of GirlItemRespEntity records,
 * mapped from JSON keys by Gson and passed between components as a Parcelable. The parcel order is
 * total, then success, then the list, and reading back through CREATOR must follow the same order.
 * Builder fills one instance directly and hands out that same instance.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GirlDetailRespEntity implements Parcelable {

	
	@SerializedName("total")
	int total;
	
	@SerializedName("success")
	boolean success;
	
	@SerializedName("data")
	List<GirlItemRespEntity>data;

	public int getTotal() {
		return total;
	}

	public boolean getSuccess() {
		return success;
	}

	public List<GirlItemRespEntity> getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<GirlItemRespEntity> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The int goes first, so a reader that skips it would read the boxed flag from the wrong
		// place.
		dest.writeInt(total);
		dest.writeValue(success);
		// writeList writes each element through writeValue with its class name, so the reader
		// needs a class loader that can find GirlItemRespEntity.
		dest.writeList(data);
	}
	
	public static final Parcelable.Creator<GirlDetailRespEntity> CREATOR = new GirlDetailRespEntityCreator();
	
	public GirlDetailRespEntity(){}
	
	public static class Builder{
		
		private GirlDetailRespEntity girlDetailRespEntity;

		public Builder() {
			super();
			this.girlDetailRespEntity = new GirlDetailRespEntity();
		}
		
		public Builder setTotal(int total){
			girlDetailRespEntity.total=total;
			return this;
		}
		
		public Builder setSuccess(boolean success){
			girlDetailRespEntity.success=success;
			return this;
		}
		
		public Builder setData(List<GirlItemRespEntity>data){
			girlDetailRespEntity.data=data;
			return this;
		}
		
		public GirlDetailRespEntity getGirlDetailRespEntity(){
			return girlDetailRespEntity;
		}
	}
}
