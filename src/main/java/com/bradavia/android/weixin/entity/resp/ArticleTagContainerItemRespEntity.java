/*
 * Holds one tag group from a JSON response: a numeric tag id, its name and the list of articles
 * filed under it, filled by Gson through the @SerializedName keys. The same object can be passed
 * as a Parcel, with writeToParcel and CREATOR agreeing on the order tagid, tagname, articleinfo.
 * The nested Builder fills a single instance through chained setters for code that builds one by
 * hand.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Function:标签文章项实体
 */
public class ArticleTagContainerItemRespEntity implements Parcelable {
	@SerializedName("tagid")
	int tagid;
	@SerializedName("tagname")
	String tagname = "";
	@SerializedName("articleinfo")
	List<ArticleItemContaierRespEntity> articleinfo;

	public int getTagid() {
		return tagid;
	}

	public String getTagname() {
		return tagname;
	}

	public List<ArticleItemContaierRespEntity> getArticleinfo() {
		return articleinfo;
	}

	public void setTagid(int tagid) {
		this.tagid = tagid;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public void setArticleinfo(List<ArticleItemContaierRespEntity> articleinfo) {
		this.articleinfo = articleinfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The read side in CREATOR consumes an int, a string and a list in exactly this order;
		// changing one side without the other shifts every later field.
		dest.writeInt(this.tagid);
		dest.writeString(this.tagname);
		dest.writeList(this.articleinfo);
	}

	public static final Creator<ArticleTagContainerItemRespEntity> CREATOR = new Creator<ArticleTagContainerItemRespEntity>() {

		@Override
		@SuppressWarnings("unchecked")
		public ArticleTagContainerItemRespEntity createFromParcel(Parcel source) {
			ArticleTagContainerItemRespEntity articleTagContainerItemRespEnitty = new ArticleTagContainerItemRespEntity();
			articleTagContainerItemRespEnitty.tagid = source.readInt();
			articleTagContainerItemRespEnitty.tagname = source.readString();
			// The class loader lets Parcel rebuild each list element of that class; a list written
			// as null comes back as null.
			articleTagContainerItemRespEnitty.articleinfo = source.readArrayList(ArticleItemContaierRespEntity.class
					.getClassLoader());

			return articleTagContainerItemRespEnitty;
		}

		@Override
		public ArticleTagContainerItemRespEntity[] newArray(int size) {
			return new ArticleTagContainerItemRespEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		/**
		 * The builder owns one instance from construction on; every setter writes straight into
		 * it, and the getter returns that same object.
		 */
		private ArticleTagContainerItemRespEntity articleTagContainerItemRespEnitty = null;

		public Builder() {
			articleTagContainerItemRespEnitty = new ArticleTagContainerItemRespEntity();
		}

		public Builder setTagid(int tagid) {
			articleTagContainerItemRespEnitty.tagid = tagid;
			return this;
		}

		public Builder setTagname(String tagname) {
			articleTagContainerItemRespEnitty.tagname = tagname;
			return this;
		}

		public Builder setArticleinfo(List<ArticleItemContaierRespEntity> articleinfo) {
			articleTagContainerItemRespEnitty.articleinfo = articleinfo;
			return this;
		}

		public ArticleTagContainerItemRespEntity getArticleTagContainerItemRespEnitty() {
			return articleTagContainerItemRespEnitty;
		}
	}
}
