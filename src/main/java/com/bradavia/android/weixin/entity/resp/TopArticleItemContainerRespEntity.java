/*
 * Holds one headline feed entry: a type code plus an optional topic, article and joke, filled by
 * Gson from the annotated keys. As an ArticleListItemImpl it reports its type and two ids. Both
 * ids come from whichever of article or joke is present, and -1 means neither is. writeToParcel
 * writes type, topicinfo, article and joke in that order. CREATOR reads them back in the same
 * order and passes them to Builder, which fills a fresh instance.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.weixin.impl.ArticleListItemImpl;
import com.google.gson.annotations.SerializedName;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 头条文章实体
 */
public class TopArticleItemContainerRespEntity implements Parcelable,
		ArticleListItemImpl {

	/**
	 * Returned unchanged by getItemType.
	 */
	@SerializedName("type")
	int type;
	@SerializedName("topicinfo")
	TopicInfoRespEntity topicinfo;
	@SerializedName("article")
	ArticleItemContaierRespEntity article;
	@SerializedName("joke")
	JokeItemRespEnitty joke;

	public int getType() {
		return type;
	}

	public TopicInfoRespEntity getTopicinfo() {
		return topicinfo;
	}

	public ArticleItemContaierRespEntity getArticle() {
		return article;
	}

	public JokeItemRespEnitty getJoke() {
		return joke;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTopicinfo(TopicInfoRespEntity topicinfo) {
		this.topicinfo = topicinfo;
	}

	public void setArticle(ArticleItemContaierRespEntity article) {
		this.article = article;
	}

	public void setJoke(JokeItemRespEnitty joke) {
		this.joke = joke;
	}

	@Override
	public int getItemType() {
		return this.getType();
	}

	@Override
	public int getFilterID() {
		// 文章
		if (ObjectUtils.isNotNull(article)) {
			return this.article.getArticleinfo().getId();
		}
		// 笑话
		else if (ObjectUtils.isNotNull(joke)) {
			return this.joke.getId();
		}
		// Neither article nor joke is present, so -1 stands for no filter id.
		return -1;
	}

	@Override
	public int getArticleID() {
		// Unlike getFilterID, this ignores joke, so a joke-only entry gives -1.
		return ObjectUtils.isNotNull(article)?this.article.getArticleinfo().getId():-1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must match the read order in createFromParcel; swapping two writes would feed one
		// field's data into another.
		dest.writeInt(this.type);
		dest.writeParcelable(this.topicinfo, flags);
		dest.writeParcelable(this.article, flags);
		dest.writeParcelable(this.joke, flags);
	}

	public static final Parcelable.Creator<TopArticleItemContainerRespEntity> CREATOR = new Parcelable.Creator<TopArticleItemContainerRespEntity>() {
		@Override
		public TopArticleItemContainerRespEntity[] newArray(int size) {
			return new TopArticleItemContainerRespEntity[size];
		}

		@Override
		public TopArticleItemContainerRespEntity createFromParcel(Parcel in) {
			int type = in.readInt();
			TopicInfoRespEntity topicinfo = in
					.readParcelable(TopicInfoRespEntity.class.getClassLoader());
			ArticleItemContaierRespEntity article = in
					.readParcelable(ArticleItemContaierRespEntity.class
							.getClassLoader());
			
			JokeItemRespEnitty joke = in.readParcelable(JokeItemRespEnitty.class.getClassLoader());

			return new Builder().setType(type).setTopicinfo(topicinfo)
					.setArticle(article).setJoke(joke).getTopArticleItemContainerRespEntity();
		}
	};

	/**
	 * Builder assigns straight into the one instance made in its constructor, and the getter
	 * returns that same object.
	 */
	public static class Builder {
		private TopArticleItemContainerRespEntity topArticleItemContainerRespEntity;

		public Builder() {
			this.topArticleItemContainerRespEntity = new TopArticleItemContainerRespEntity();
		}

		public Builder setType(int type) {
			topArticleItemContainerRespEntity.type = type;
			return this;
		}

		public Builder setTopicinfo(TopicInfoRespEntity topicinfo) {
			topArticleItemContainerRespEntity.topicinfo = topicinfo;
			return this;
		}

		public Builder setArticle(ArticleItemContaierRespEntity article) {
			topArticleItemContainerRespEntity.article = article;
			return this;
		}
		
		public Builder setJoke(JokeItemRespEnitty joke) {
			topArticleItemContainerRespEntity.joke = joke;
			return this;
		}

		public TopArticleItemContainerRespEntity getTopArticleItemContainerRespEntity() {
			return this.topArticleItemContainerRespEntity;
		}
	}

}
