/*
 * Holds a search-word reply: a success flag and a list of SearchWordItemResEntity entries, mapped
 * by Gson from the success and data keys. For parcelling, the flag goes out through writeValue and
 * the list through writeList, and SearchWordResEntityCreator reads both back in that order into a
 * fresh ArrayList and rebuilds through the Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchWordResEntity implements Parcelable {

	@SerializedName("success")
	boolean success;

	@SerializedName("data")
	List<SearchWordItemResEntity> data;

	public boolean getSuccess() {
		return success;
	}

	public List<SearchWordItemResEntity> getData() {
		return data;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<SearchWordItemResEntity> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.success);
		// writeList writes each element as a typed value, so every item in the list must itself be
		// writable to a Parcel.
		dest.writeList(this.data);
	}

	public static final Parcelable.Creator<SearchWordResEntity> CREATOR = new SearchWordResEntityCreator();

	public static class Builder {

		private SearchWordResEntity searchWordResEntity;

		public Builder() {
			searchWordResEntity = new SearchWordResEntity();
		}

		public Builder setSuccess(boolean success) {
			searchWordResEntity.success = success;
			return this;
		}

		public Builder setData(List<SearchWordItemResEntity> data) {
			searchWordResEntity.data = data;
			return this;
		}

		public SearchWordResEntity getSearchWordResEntity() {
			return searchWordResEntity;
		}
	}
}
