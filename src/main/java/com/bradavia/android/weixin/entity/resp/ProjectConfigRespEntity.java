/*
 * Wraps a success flag and one ProjectConfigDataRespEntity, which Gson parses from the success and
 * data keys. writeToParcel writes the flag and then the nested object through writeParcelable,
 * which records its class name before its fields. createFromParcel reads both back in that order
 * and builds a new instance through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 软件后台配置
 */
public class ProjectConfigRespEntity implements Parcelable
{
	@SerializedName("success") boolean							success;
	/**
	 * data stays null when the JSON has no data key, and a null here round-trips through the
	 * parcel as null.
	 */
	@SerializedName("data") ProjectConfigDataRespEntity			data;

	public ProjectConfigRespEntity()
	{

	}

	public boolean getSuccess()
	{
		return success;
	}

	public ProjectConfigDataRespEntity getData()
	{
		return data;
	}

	public void setSuccess(boolean success)
	{
		this.success = success;
	}

	public void setData(ProjectConfigDataRespEntity data)
	{
		this.data = data;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeValue(success);
		// writeParcelable calls ProjectConfigDataRespEntity.writeToParcel, so the nested ints
		// follow the boxed flag directly in this parcel.
		dest.writeParcelable(data, flags);
	}

	public static final Parcelable.Creator<ProjectConfigRespEntity>	CREATOR	= new Parcelable.Creator<ProjectConfigRespEntity>()
																					{

																						@Override
																						public ProjectConfigRespEntity[] newArray(int size)
																						{
																							return new ProjectConfigRespEntity[size];
																						}

																						@Override
																						public ProjectConfigRespEntity createFromParcel(Parcel source)
																						{
																							boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
																							// readParcelable needs ProjectConfigDataRespEntity's
																							// class loader to resolve the recorded class name
																							// and reach its CREATOR.
																							ProjectConfigDataRespEntity data = source.readParcelable(ProjectConfigDataRespEntity.class.getClassLoader());

																							return new ProjectConfigRespEntity.Builder().setSuccess(success).setData(data).getProjectConfigRespEntity();
																						}
																					};

	/**
	 * @ClassName: Builder
	 * @Description: 构造类
	 */
	public static class Builder
	{
		/**
		 * Builder holds one instance whose fields the setters overwrite, and
		 * getProjectConfigRespEntity returns it unchanged.
		 */
		private ProjectConfigRespEntity	projectConfigRespEntity;

		public Builder()
		{
			projectConfigRespEntity = new ProjectConfigRespEntity();
		}

		public Builder setSuccess(boolean success)
		{
			projectConfigRespEntity.success = success;
			return this;
		}

		public Builder setData(ProjectConfigDataRespEntity data)
		{
			projectConfigRespEntity.data = data;
			return this;
		}

		public ProjectConfigRespEntity getProjectConfigRespEntity()
		{
			return projectConfigRespEntity;
		}

	}
}
