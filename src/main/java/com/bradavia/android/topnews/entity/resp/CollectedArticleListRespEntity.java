/*
 * Holds a page of collected articles: Gson maps total, success and the article list from JSON, and
 * the Parcelable part lets the object move between Android components. writeToParcel writes total,
 * success, then data, and CREATOR reads them in that exact order before rebuilding the object with
 * the nested Builder; changing one side without the other shifts every later read. The order
 * differs from the other response entities, so each class must stay consistent only with itself.
 * writeToParcel here writes only the three fields declared in this class, not anything inherited
 * from BaseResultCodeEntity.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.topnews.entity.base.BaseResultCodeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 已收藏文章列表
 */
public class CollectedArticleListRespEntity extends BaseResultCodeEntity implements Parcelable {
	// --------------------字段------------------------
	@SerializedName("total")
	int total;
	@SerializedName("success")
	boolean success;
	@SerializedName("data")
	List<ArticleItemRespEntity> data;

	// -------------------函数--------------------------
	public int getTotal() {
		return total;
	}

	public boolean getSuccess() {
		return success;
	}

	public List<ArticleItemRespEntity> getData() {
		return data;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setData(List<ArticleItemRespEntity> data) {
		this.data = data;
	}

	// --------------------------parcel模块----------------------------
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.total);
		dest.writeValue(this.success);
		dest.writeList(this.data);
	}

	public static final Parcelable.Creator<CollectedArticleListRespEntity> CREATOR = new Parcelable.Creator<CollectedArticleListRespEntity>() {

		@Override
		public CollectedArticleListRespEntity[] newArray(int size) {
			return new CollectedArticleListRespEntity[size];
		}

		@Override
		public CollectedArticleListRespEntity createFromParcel(Parcel source) {
			int total = source.readInt();
			// readValue returns the Boolean that writeValue boxed; the cast unboxes it into the
			// primitive.
			boolean success = (Boolean)source.readValue(Boolean.class.getClassLoader());
			// A fresh list is always handed to readList, so the rebuilt entity's data is never
			// null, while a Gson-parsed one keeps null when the JSON has no data key.
			List< ArticleItemRespEntity> data = new ArrayList<ArticleItemRespEntity>();
			source.readList(data, ArticleItemRespEntity.class.getClassLoader());

			return new CollectedArticleListRespEntity.Builder().setTotal(total)
					.setSuccess(success).setData(data).getCollectedArticleListRespEntity();
		}
	};

	// --------------------------Builder模块-----------------------------
	public static class Builder {
		// ---------------------------构造函数----------------------------
		public Builder() {
			super();
		}

		// ---------------------------字段---------------------------------
		private CollectedArticleListRespEntity collectedArticleListRespEntity;
		{
			// Runs before the constructor body, so every Builder starts with its own empty entity
			// that the setters then fill.
			collectedArticleListRespEntity = new CollectedArticleListRespEntity();
		}

		// ---------------------------函数---------------------------------
		public Builder setTotal(int total) {
			collectedArticleListRespEntity.total = total;
			return this;
		}

		public Builder setSuccess(boolean success) {
			collectedArticleListRespEntity.success = success;
			return this;
		}

		public Builder setData(List<ArticleItemRespEntity> data) {
			collectedArticleListRespEntity.data = data;
			return this;
		}

		public CollectedArticleListRespEntity getCollectedArticleListRespEntity() {
			return collectedArticleListRespEntity;
		}

	}

}
