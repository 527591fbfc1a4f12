/*
 * Wraps a success flag and a list of MicrnoCategroyItemResEntity entries, filled by Gson from JSON
 * and sent between components as a Parcelable. writeToParcel writes the boxed flag and then the
 * list. MicrnoCategroyResEntityCreator reads both back in that order and rebuilds the object
 * through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MicrnoCategroyResEntity implements Parcelable {

	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<MicrnoCategroyItemResEntity> data;

	public boolean getSuccess() {
		return success;
	}

	public List<MicrnoCategroyItemResEntity> getData() {
		return data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<MicrnoCategroyItemResEntity> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(success);
		// Each item goes through writeValue, which writes the class name for a Parcelable and then
		// calls its writeToParcel. A null data field is written as a negative length.
		dest.writeList(data);
	}

	 public static final Parcelable.Creator<MicrnoCategroyResEntity> CREATOR = new MicrnoCategroyResEntityCreator();
		
		public MicrnoCategroyResEntity(){}
		
		/**
		 * Builder keeps one instance and returns it from getMicrnoCategroyResEntity, which is how
		 * the creator assembles the result.
		 */
		public static class Builder{
			private MicrnoCategroyResEntity micrnoCategroyResEntity;

			public Builder() {
				super();
				this.micrnoCategroyResEntity =new MicrnoCategroyResEntity();
			}
			
			public Builder setSuccess(boolean success){
				micrnoCategroyResEntity.success=success;
				return this;
			}
			
			public Builder setData(List<MicrnoCategroyItemResEntity> data){
				micrnoCategroyResEntity.data=data;
				return this;
			}
			
			public MicrnoCategroyResEntity getMicrnoCategroyResEntity(){
				return micrnoCategroyResEntity;
			}
			
		}
	
}
