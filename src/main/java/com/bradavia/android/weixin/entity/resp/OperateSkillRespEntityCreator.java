/*
 * Rebuilds an OperateSkillRespEntity from a Parcel by reading the boxed success flag and then the
 * item list, the order writeToParcel used, and feeding both to the entity's Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

class OperateSkillRespEntityCreator implements
		Parcelable.Creator<OperateSkillRespEntity> {

	@Override
	public OperateSkillRespEntity[] newArray(int size) {
		return new OperateSkillRespEntity[size];
	}

	@Override
	public OperateSkillRespEntity createFromParcel(Parcel source) {

		boolean success = (Boolean) source.readValue(Boolean.class
				.getClassLoader());

		// readList appends into the list it is given, so a new empty ArrayList is supplied for it
		// to fill.
		List<OperateSkillItemRespEntity> list = new ArrayList<OperateSkillItemRespEntity>();
		source.readList(list,
				OperateSkillItemRespEntity.class.getClassLoader());

		return new OperateSkillRespEntity.Builder().setSuccess(success)
				.setData(list).getOperateSkillRespEntity();
	}

}
