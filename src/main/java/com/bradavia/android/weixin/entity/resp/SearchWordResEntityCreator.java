/*
 * Restores a SearchWordResEntity from a Parcel: the boxed success flag comes first, then the list
 * read into a new ArrayList, and both are passed to the entity's Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

class SearchWordResEntityCreator implements
		Parcelable.Creator<SearchWordResEntity> {

	@Override
	public SearchWordResEntity[] newArray(int size) {
		return new SearchWordResEntity[size];
	}

	@Override
	public SearchWordResEntity createFromParcel(Parcel source) {

		boolean success = (Boolean) source.readValue(Boolean.class
				.getClassLoader());

		List<SearchWordItemResEntity> list = new ArrayList<SearchWordItemResEntity>();
		// The item class loader is what lets readList recreate SearchWordItemResEntity elements.
		source.readList(list, SearchWordItemResEntity.class.getClassLoader());

		return new SearchWordResEntity.Builder().setSuccess(success)
				.setData(list).getSearchWordResEntity();
	}

}
