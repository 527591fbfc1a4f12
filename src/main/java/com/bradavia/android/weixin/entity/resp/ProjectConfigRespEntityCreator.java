/*
 * Restores a ProjectConfigRespEntity from a Parcel by reading the boxed success flag, then the
 * nested config object, and assembling both through the entity's Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

class ProjectConfigRespEntityCreator implements
		Parcelable.Creator<ProjectConfigRespEntity> {

	@Override
	public ProjectConfigRespEntity[] newArray(int size) {
		return new ProjectConfigRespEntity[size];
	}

	@Override
	public ProjectConfigRespEntity createFromParcel(Parcel source) {
		boolean success = (Boolean) source.readValue(Boolean.class
				.getClassLoader());
		// The class loader of ProjectConfigDataRespEntity lets readParcelable locate that type's
		// CREATOR.
		ProjectConfigDataRespEntity data = source
				.readParcelable(ProjectConfigDataRespEntity.class
						.getClassLoader());

		return new ProjectConfigRespEntity.Builder().setSuccess(success)
				.setData(data).getProjectConfigRespEntity();
	}

}
