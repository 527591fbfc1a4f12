/*
 * Carries a list response holding a total count, a success flag and article entries, filled by
 * Gson from the "total", "success" and "data" keys, and it extends BaseResultCodeEntity. Parceling
 * writes total, then the boxed flag, then the list, and CREATOR reads them back in that order into
 * a new instance; the Builder fills one instance by chained setters.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.weixin.entity.base.BaseResultCodeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Function:收藏协议
 */
public class CollectedArticleListRespEntity extends BaseResultCodeEntity implements Parcelable {
	@SerializedName("total")
	int total;
	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<ArticleItemContaierRespEntity> data;

	public int getTotal() {
		return total;
	}

	public boolean getSuccess() {
		return success;
	}

	public List<ArticleItemContaierRespEntity> getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<ArticleItemContaierRespEntity> data) {
		this.data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The three fields declared in this class are written in the order total, success, data;
		// createFromParcel must consume them the same way.
		dest.writeInt(this.total);
		dest.writeValue(this.success);
		dest.writeList(this.data);
	}

	public static final Creator<CollectedArticleListRespEntity> CREATOR = new Creator<CollectedArticleListRespEntity>() {

		@Override
		@SuppressWarnings("unchecked")
		public CollectedArticleListRespEntity createFromParcel(Parcel source) {
			CollectedArticleListRespEntity collectedArticleListRespEntity = new CollectedArticleListRespEntity();
			collectedArticleListRespEntity.total = source.readInt();
			// readValue hands back the Boolean stored by writeValue, and the cast unboxes it.
			collectedArticleListRespEntity.success = (boolean) source.readValue(Boolean.class.getClassLoader());
			// The article class loader is passed so each list element can be rebuilt.
			collectedArticleListRespEntity.data = source.readArrayList(ArticleItemContaierRespEntity.class
					.getClassLoader());

			return collectedArticleListRespEntity;
		}

		@Override
		public CollectedArticleListRespEntity[] newArray(int size) {
			return new CollectedArticleListRespEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		/**
		 * The Builder holds one instance; getCollectedArticleListRespEntity returns it rather than
		 * a copy.
		 */
		private CollectedArticleListRespEntity collectedArticleListRespEntity = null;

		public Builder() {
			collectedArticleListRespEntity = new CollectedArticleListRespEntity();
		}

		public Builder setTotal(int total) {
			collectedArticleListRespEntity.total = total;
			return this;
		}

		public Builder setSuccess(boolean success) {
			collectedArticleListRespEntity.success = success;
			return this;
		}

		public Builder setData(List<ArticleItemContaierRespEntity> data) {
			collectedArticleListRespEntity.data = data;
			return this;
		}

		public CollectedArticleListRespEntity getCollectedArticleListRespEntity() {
			return collectedArticleListRespEntity;
		}
	}
}
