/*
 * Rebuilds MicrnoCategroyResEntity from a parcel in the order writeToParcel wrote it, the boxed
 * success flag and then the item list, and assembles the result through the entity's Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

final class MicrnoCategroyResEntityCreator implements
		Parcelable.Creator<MicrnoCategroyResEntity> {

	@Override
	public MicrnoCategroyResEntity[] newArray(int size) {
		return new MicrnoCategroyResEntity[size];
	}

	@Override
	public MicrnoCategroyResEntity createFromParcel(Parcel source) {
	    // readValue returns the Boolean that writeValue stored, and the cast unboxes it into the
	    // primitive.
	    boolean success =(Boolean) source.readValue(Boolean.class.getClassLoader());
	    List<MicrnoCategroyItemResEntity> data=new ArrayList<MicrnoCategroyItemResEntity>();
	    // readList appends into the list created above, using this class loader to find the item
	    // type's CREATOR. A list written as null therefore arrives as an empty list, not null.
	    source.readList(data, MicrnoCategroyItemResEntity.class.getClassLoader());
		return new MicrnoCategroyResEntity.Builder()
		.setSuccess(success)
		.setData(data)
		.getMicrnoCategroyResEntity();
	}

}
