/*
 * Holds a featured topic entry: a type code, the topic info and a list of its articles, filled by
 * Gson from the annotated keys. As an ArticleListItemImpl it uses the topic id as its filter id
 * and never reports an article id. writeToParcel writes type, topicinfo and the article list in
 * that order. CREATOR reads them in that same order and assembles the result through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.weixin.impl.ArticleListItemImpl;
import com.google.gson.annotations.SerializedName;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条（精选）专题实体
 */
public class TopTopicItemContainerRespEntity implements Parcelable,
		ArticleListItemImpl {

	@SerializedName("type")
	int type;
	@SerializedName("topicinfo")
	TopicInfoRespEntity topicinfo;
	@SerializedName("article")
	List<ArticleItemContaierRespEntity> article;

	public int getType() {
		return type;
	}

	public TopicInfoRespEntity getTopicinfo() {
		return topicinfo;
	}

	public List<ArticleItemContaierRespEntity> getArticle() {
		return article;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTopicinfo(TopicInfoRespEntity topicinfo) {
		this.topicinfo = topicinfo;
	}

	public void setArticle(List<ArticleItemContaierRespEntity> article) {
		this.article = article;
	}

	@Override
	public int getItemType() {
		return this.getType();
	}

	@Override
	public int getFilterID() {
		// Gives the topic id, or -1 when topicinfo is null; for example, topicid 5 gives 5.
		return ObjectUtils.isNotNull(topicinfo) ? this.topicinfo.getId() : -1;
	}

	@Override
	public int getArticleID() {
		// Fixed at -1 whatever the article list holds, so callers never get an article id from a
		// topic entry.
		return -1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.type);
		dest.writeParcelable(this.topicinfo, flags);
		// The list is written element by element as values. On reading,
		// ArticleItemContaierRespEntity's class loader is supplied so those elements can be
		// rebuilt.
		dest.writeList(article);
	}

	public static final Parcelable.Creator<TopTopicItemContainerRespEntity> CREATOR = new Parcelable.Creator<TopTopicItemContainerRespEntity>() {
		@Override
		public TopTopicItemContainerRespEntity[] newArray(int size) {
			return new TopTopicItemContainerRespEntity[size];
		}

		@Override
		public TopTopicItemContainerRespEntity createFromParcel(Parcel in) {
			int type = in.readInt();
			TopicInfoRespEntity topicinfo = in
					.readParcelable(TopicInfoRespEntity.class.getClassLoader());
			// A fresh list is filled by readList each time, never the list instance that was
			// written.
			List<ArticleItemContaierRespEntity> article = new ArrayList<ArticleItemContaierRespEntity>();
			in.readList(article, ArticleItemContaierRespEntity.class
					.getClassLoader());
			return new Builder().setType(type).setTopicinfo(topicinfo)
					.setArticle(article).getTopArticleItemContainerRespEntity();
		}
	};

	/**
	 * Builder fills one instance created in its constructor and returns that same object from
	 * getTopArticleItemContainerRespEntity.
	 */
	public static class Builder {
		private TopTopicItemContainerRespEntity topArticleItemContainerRespEntity;

		public Builder() {
			this.topArticleItemContainerRespEntity = new TopTopicItemContainerRespEntity();
		}

		public Builder setType(int type) {
			topArticleItemContainerRespEntity.type = type;
			return this;
		}

		public Builder setTopicinfo(TopicInfoRespEntity topicinfo) {
			topArticleItemContainerRespEntity.topicinfo = topicinfo;
			return this;
		}

		public Builder setArticle(List<ArticleItemContaierRespEntity> article) {
			topArticleItemContainerRespEntity.article = article;
			return this;
		}

		public TopTopicItemContainerRespEntity getTopArticleItemContainerRespEntity() {
			return this.topArticleItemContainerRespEntity;
		}

	}
}
