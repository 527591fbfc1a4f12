/*
 * Holds a server reply made of a success flag and a list of OperateSkillItemRespEntity items,
 * filled by Gson through the SerializedName keys and passed between Android components as a
 * Parcelable. writeToParcel writes the flag and then the list, and OperateSkillRespEntityCreator
 * reads them back in that same order before rebuilding the object through the nested Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OperateSkillRespEntity implements Parcelable {

	@SerializedName("success")
	boolean success;

	@SerializedName("data")
	List<OperateSkillItemRespEntity> data;

	public boolean getSuccess() {
		return success;
	}

	public List<OperateSkillItemRespEntity> getData() {
		return data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<OperateSkillItemRespEntity> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue stores the boolean boxed with a type tag, so the creator must read it with
		// readValue rather than readBoolean or readInt.
		dest.writeValue(this.success);
		dest.writeList(this.data);
	}

	public static final Parcelable.Creator<OperateSkillRespEntity> CREATOR = new OperateSkillRespEntityCreator();

	public static class Builder {

		private OperateSkillRespEntity operateSkillRespEntity;

		public Builder() {
			operateSkillRespEntity = new OperateSkillRespEntity();
		}

		public Builder setSuccess(boolean success) {
			operateSkillRespEntity.success = success;
			return this;
		}

		public Builder setData(List<OperateSkillItemRespEntity> data) {
			operateSkillRespEntity.data = data;
			return this;
		}

		public OperateSkillRespEntity getOperateSkillRespEntity() {
			return operateSkillRespEntity;
		}
	}
}
