/*
 * Wraps a configuration reply: a success flag plus one nested ProjectConfigDataRespEntity, both
 * filled by Gson from the success and data keys. writeToParcel writes the flag with writeValue and
 * the nested object with writeParcelable, and ProjectConfigRespEntityCreator reads them in that
 * order before rebuilding through the Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProjectConfigRespEntity implements Parcelable {

	@SerializedName("success")
	boolean success;

	@SerializedName("data")
	ProjectConfigDataRespEntity data;

	public boolean getSuccess() {
		return success;
	}

	public ProjectConfigDataRespEntity getData() {
		return data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(ProjectConfigDataRespEntity data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.success);
		// writeParcelable records the nested class name before its fields, and a null data is
		// written as a null marker that readParcelable turns back into null.
		dest.writeParcelable(this.data, flags);
	}

	public static final Parcelable.Creator<ProjectConfigRespEntity> CREATOR = new ProjectConfigRespEntityCreator();

	public static class Builder {

		private ProjectConfigRespEntity projectConfigDataRespEntity;

		public Builder() {
			projectConfigDataRespEntity = new ProjectConfigRespEntity();
		}

		public Builder setSuccess(boolean success) {
			projectConfigDataRespEntity.success = success;
			return this;
		}

		public Builder setData(ProjectConfigDataRespEntity data) {
			projectConfigDataRespEntity.data = data;
			return this;
		}

		public ProjectConfigRespEntity getProjectConfigDataRespEntity() {
			return projectConfigDataRespEntity;
		}
	}

}
