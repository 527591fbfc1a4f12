/*
 * One search suggestion word, filled by Gson from "word". It is parcelled as a single string and
 * displayed through toString.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索联想词
 */
public class SearchWordItemResEntity implements Parcelable {

	@SerializedName("word")
	String word;

	public String getWord() {
		return word;
	}

	/** the word, as the suggestion list shows and fills it in */
	@Override
	public String toString() {
		// With no word set, this returns null rather than some text.
		return word;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The single parcelled value, which createFromParcel reads back as the whole entity.
		dest.writeString(word);
	}

	public static final Parcelable.Creator<SearchWordItemResEntity> CREATOR = new Parcelable.Creator<SearchWordItemResEntity>() {
		@Override
		public SearchWordItemResEntity createFromParcel(Parcel source) {
			SearchWordItemResEntity entity = new SearchWordItemResEntity();
			entity.word = source.readString();
			return entity;
		}

		@Override
		public SearchWordItemResEntity[] newArray(int size) {
			return new SearchWordItemResEntity[size];
		}
	};
}
