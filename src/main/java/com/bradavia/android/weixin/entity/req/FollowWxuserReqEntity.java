/*
 * Wraps a list of integer ids sent under the JSON key "wxuserid" and parceled as a single list.
 * Builder fills one instance, and CREATOR reads the list back.
 */
package com.bradavia.android.weixin.entity.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowWxuserReqEntity implements Parcelable {
	//微信用户ID列表
	@SerializedName("wxuserid")
	List<Integer> wxuserid;

	public List<Integer> getWxuserid() {
		return wxuserid;
	}


	public void setWxuserid(List<Integer> wxuserid) {
		this.wxuserid = wxuserid;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// writeList tags each element with its type. A null list is written as a null marker and
		// is read back as null.
		dest.writeList(wxuserid);
	}


	public static class Builder {
		private FollowWxuserReqEntity followWxuserReqEntity;

		public Builder() {
			followWxuserReqEntity = new FollowWxuserReqEntity();

		}

		public Builder setWxuserid(List<Integer> wxuserid) {
			followWxuserReqEntity.wxuserid = wxuserid;
			return this;
		}

		public FollowWxuserReqEntity getFollowWxuserReqEntity() {
			return followWxuserReqEntity;
		}
	}

	public static final Parcelable.Creator<FollowWxuserReqEntity> CREATOR = new Parcelable.Creator<FollowWxuserReqEntity>() {
		@Override
		public FollowWxuserReqEntity createFromParcel(Parcel source) {
			FollowWxuserReqEntity reqEntity = new FollowWxuserReqEntity();
			// readArrayList always returns an ArrayList, whatever List type was written, and
			// resolves the elements with Integer's class loader.
			reqEntity.wxuserid = source.readArrayList(Integer.class.getClassLoader());
			return reqEntity;
		}

		@Override
		public FollowWxuserReqEntity[] newArray(int size) {
			return new FollowWxuserReqEntity[size];
		}
	};
}
