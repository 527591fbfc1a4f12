/*
 * Wraps a list response made of a total count, a success flag and a list of strings, filled by
 * Gson from the annotated keys. writeToParcel and CREATOR move the three fields in the same order,
 * total, success and data. CREATOR then rebuilds the object through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条类聚合文章 实体
 */
public class TopArticleListRespEntity implements Parcelable {

	@SerializedName("total")
	int total;
	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<String> data;

	public int getTotal() {
		return total;
	}

	public boolean getSuccess() {
		return success;
	}

	public List<String> getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<String> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(total);
		// writeValue boxes success into a Boolean with a type tag. createFromParcel reads it back
		// with readValue and then casts and unboxes it.
		dest.writeValue(success);
		dest.writeList(data);
	}

	public static final Parcelable.Creator<TopArticleListRespEntity> CREATOR = new Parcelable.Creator<TopArticleListRespEntity>() {
		@Override
		public TopArticleListRespEntity[] newArray(int size) {
			return new TopArticleListRespEntity[size];
		}

		@Override
		public TopArticleListRespEntity createFromParcel(Parcel in) {
			int total = in.readInt();
			boolean success = (Boolean) in.readValue(Boolean.class
					.getClassLoader());
			// A new ArrayList is created and filled on every read, so the rebuilt object never
			// shares the writer's list instance.
			List<String> data = new ArrayList<String>();
			in.readList(data, String.class.getClassLoader());
			return new Builder().setTotal(total).setSuccess(success)
					.setData(data).getTopArticleListRespEntity();
		}
	};

	/**
	 * Builder writes directly into one instance created up front and hands that same instance back
	 * from getTopArticleListRespEntity.
	 */
	public static class Builder {
		private TopArticleListRespEntity topArticleListRespEntity;

		public Builder() {
			this.topArticleListRespEntity = new TopArticleListRespEntity();
		}

		public Builder setTotal(int total) {
			topArticleListRespEntity.total = total;
			return this;
		}

		public Builder setSuccess(boolean success) {
			topArticleListRespEntity.success = success;
			return this;
		}

		public Builder setData(List<String> data) {
			topArticleListRespEntity.data = data;
			return this;
		}

		public TopArticleListRespEntity getTopArticleListRespEntity() {
			return this.topArticleListRespEntity;
		}

	}
}
