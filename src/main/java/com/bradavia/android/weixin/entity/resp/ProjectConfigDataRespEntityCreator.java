/*
 * Rebuilds a ProjectConfigDataRespEntity from a Parcel by reading five ints in the order
 * writeToParcel wrote them and passing each to the matching Builder setter.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

class ProjectConfigDataRespEntityCreator implements
		Parcelable.Creator<ProjectConfigDataRespEntity> {

	@Override
	public ProjectConfigDataRespEntity[] newArray(int size) {
		return new ProjectConfigDataRespEntity[size];
	}

	@Override
	public ProjectConfigDataRespEntity createFromParcel(Parcel source) {

		// Each readInt consumes the next int in the Parcel, so these reads must stay in the same
		// sequence as the writes.
		int minversion = source.readInt();
		int menable = source.readInt();
		int downinwifi = source.readInt();
		int autoinstall = source.readInt();
		int isallowcomment = source.readInt();

		return new ProjectConfigDataRespEntity.Builder()
				.setMinversion(minversion).setMenable(menable)
				.setDowninwifi(downinwifi).setAutoinstall(autoinstall)
				.setIsallowcomment(isallowcomment)
				.getProjectConfigDataRespEntity();
	}

}
