/*
 * Holds the topic details attached to an article: an id, titles, picture fields, a hit count and
 * several int flags, filled by Gson from the annotated keys. Title, largerpic, memo and
 * publishdate start as empty strings, so they stay non-null when the JSON lacks those keys.
 * Subtitle, author and minpic start as null. writeToParcel writes all twelve fields, five ints and
 * seven strings. CREATOR reads them back in the identical order into Builder, which returns the
 * populated instance.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 文章关联专题实体
 */
public class TopicInfoRespEntity implements Parcelable {

	/**
	 * Exposed through getId and setId rather than its own name. TopTopicItemContainerRespEntity
	 * uses it as its filter id.
	 */
	@SerializedName("topicid")
	int topicid;
	@SerializedName("title")
	String title = "";
	/**
	 * The JSON key maxpic fills the field named largerpic, so server key and Java name differ
	 * here.
	 */
	@SerializedName("maxpic")
	String largerpic = "";
	@SerializedName("hitcount")
	int hitcount;
	@SerializedName("memo")
	String memo = "";
	@SerializedName("publishdate")
	String publishdate = "";
	/**
	 * Unlike the four strings above, it has no initial value and stays null when the JSON omits
	 * it.
	 */
	@SerializedName("subtitle")
	String subtitle;
	@SerializedName("author")
	String author;
	@SerializedName("showtype")
	int showType;
	@SerializedName("isshowtag")
	int isshowtag;
	@SerializedName("isad")
	int isad;
	@SerializedName("minpic")
	String minpic;

	public int getId() {
		return topicid;
	}

	public String getTitle() {
		return this.title;
	}

	public String getLargerpic() {
		return this.largerpic;
	}

	public int getHitcount() {
		return this.hitcount;
	}

	public String getMemo() {
		return this.memo;
	}

	public String getPublishdate() {
		return this.publishdate;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getAuthor() {
		return author;
	}

	public int getIsshowtag() {
		return isshowtag;
	}

	public int getShowType() {
		return showType;
	}

	public int getIsad() {
		return isad;
	}

	public String getMinpic() {
		return minpic;
	}

	public void setId(int topicid) {
		this.topicid = topicid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLargerpic(String largerpic) {
		this.largerpic = largerpic;
	}

	public void setHitcount(int hitcount) {
		this.hitcount = hitcount;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public void setIsshowtag(int isshowtag) {
		this.isshowtag = isshowtag;
	}

	public void setIsad(int isad) {
		this.isad = isad;
	}

	public void setMinpic(String minpic) {
		this.minpic = minpic;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This sequence is a contract with createFromParcel. A write moved out of place would
		// shift every later field onto the wrong value or type.
		dest.writeInt(this.topicid);
		// writeString keeps null, so a null title written here reads back as null rather than as
		// the empty default.
		dest.writeString(this.title);
		dest.writeString(this.largerpic);
		dest.writeInt(this.hitcount);
		dest.writeString(this.memo);
		dest.writeString(this.publishdate);
		dest.writeString(this.subtitle);
		dest.writeString(this.author);
		dest.writeInt(this.showType);
		dest.writeInt(this.isshowtag);
		dest.writeInt(this.isad);
		dest.writeString(this.minpic);
	}

	public static final Parcelable.Creator<TopicInfoRespEntity> CREATOR = new Parcelable.Creator<TopicInfoRespEntity>() {
		@Override
		public TopicInfoRespEntity[] newArray(int size) {
			return new TopicInfoRespEntity[size];
		}

		@Override
		public TopicInfoRespEntity createFromParcel(Parcel in) {
			int id = in.readInt();
			String title = in.readString();
			String largerpic = in.readString();
			int hitcount = in.readInt();
			String memo = in.readString();
			String publishdate = in.readString();
			String subtitle = in.readString();
			String author = in.readString();
			int showType = in.readInt();
			int isshowtag = in.readInt();
			int isad = in.readInt();
			String minpic = in.readString();
			// Every field is set on a fresh instance, so the initial empty strings are replaced by
			// whatever was read, null included.
			return new Builder().setId(id).setTitle(title)
					.setLargerpic(largerpic).setHitcount(hitcount)
					.setMemo(memo).setPublishdate(publishdate)
					.setSubtitle(subtitle).setAuthor(author)
					.setShowType(showType).setIsShowTag(isshowtag)
					.setIsad(isad).setMinpic(minpic).getTopicInfoRespEntity();
		}
	};

	/**
	 * Builder writes each field directly into the one instance made in its constructor.
	 * getTopicInfoRespEntity returns that same object; the isshowtag field is set through
	 * setIsShowTag.
	 */
	public static class Builder {
		private TopicInfoRespEntity topicInfoRespEntity;

		public Builder() {
			this.topicInfoRespEntity = new TopicInfoRespEntity();
		}

		public Builder setId(int topicid) {
			this.topicInfoRespEntity.topicid = topicid;
			return this;
		}

		public Builder setTitle(String title) {
			this.topicInfoRespEntity.title = title;
			return this;
		}

		public Builder setLargerpic(String largerpic) {
			this.topicInfoRespEntity.largerpic = largerpic;
			return this;
		}

		public Builder setHitcount(int hitcount) {
			this.topicInfoRespEntity.hitcount = hitcount;
			return this;
		}

		public Builder setMemo(String memo) {
			this.topicInfoRespEntity.memo = memo;
			return this;
		}

		public Builder setPublishdate(String publishdate) {
			this.topicInfoRespEntity.publishdate = publishdate;
			return this;
		}

		public Builder setSubtitle(String subtitle) {
			this.topicInfoRespEntity.subtitle = subtitle;
			return this;
		}

		public Builder setAuthor(String author) {
			this.topicInfoRespEntity.author = author;
			return this;
		}

		public Builder setShowType(int showType) {
			this.topicInfoRespEntity.showType = showType;
			return this;
		}

		public Builder setIsShowTag(int isshowtag) {
			this.topicInfoRespEntity.isshowtag = isshowtag;
			return this;
		}

		public Builder setIsad(int isad) {
			this.topicInfoRespEntity.isad = isad;
			return this;
		}

		public Builder setMinpic(String minpic) {
			this.topicInfoRespEntity.minpic = minpic;
			return this;
		}

		public TopicInfoRespEntity getTopicInfoRespEntity() {
			return this.topicInfoRespEntity;
		}
	}
}
