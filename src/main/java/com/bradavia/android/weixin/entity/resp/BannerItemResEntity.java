/*
 * Describes one slide of the home-page banner as delivered in JSON: id, title, remark and
 * description text, an int operate value with a string operatecontent, large and small picture
 * strings, and a start and expiry time as longs. Gson fills the fields by their @SerializedName
 * keys; string fields start as empty strings, so a key missing from the JSON leaves "" rather than
 * null when Gson builds the object through the no-argument constructor. writeToParcel and CREATOR
 * move the same ten fields in one fixed order, and the nested Builder fills one instance by
 * chained setters.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Function:首页轮换图实体
 */
public class BannerItemResEntity implements Parcelable {
	@SerializedName("id")
	String id ="";
	@SerializedName("title")
	String title ="";
	/**
	 * Defaults to 0 when the key is absent, since an int cannot hold a missing value; a real 0
	 * from the JSON looks the same.
	 */
	@SerializedName("operate")
	int operate;
	@SerializedName("operatecontent")
	String operatecontent ="";
	@SerializedName("largepic")
	String largepic ="";
	@SerializedName("smallpic")
	String smallpic ="";
	@SerializedName("remark")
	String remark ="";
	@SerializedName("description")
	String description ="";
	/**
	 * starttime and expiretime are kept as raw longs; nothing in this class converts or compares
	 * them.
	 */
	@SerializedName("starttime")
	long starttime;
	@SerializedName("expiretime")
	long expiretime;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getOperate() {
		return operate;
	}

	public String getOperatecontent() {
		return operatecontent;
	}

	public String getLargepic() {
		return largepic;
	}

	public String getSmallpic() {
		return smallpic;
	}

	public String getRemark() {
		return remark;
	}

	public String getDescription() {
		return description;
	}

	public long getStarttime() {
		return starttime;
	}

	public long getExpiretime() {
		return expiretime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setOperate(int operate) {
		this.operate = operate;
	}

	public void setOperatecontent(String operatecontent) {
		this.operatecontent = operatecontent;
	}

	public void setLargepic(String largepic) {
		this.largepic = largepic;
	}

	public void setSmallpic(String smallpic) {
		this.smallpic = smallpic;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public void setExpiretime(long expiretime) {
		this.expiretime = expiretime;
	}


	@Override
	public int describeContents() {
		// Returns 0 because none of the fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is id, title, operate, operatecontent, largepic, smallpic, remark,
		// description, starttime, expiretime. createFromParcel reads the same sequence, so a field added here
		// must be read at the same position there.
		dest.writeString(this.id);
		dest.writeString(this.title);
		dest.writeInt(this.operate);
		dest.writeString(this.operatecontent);
		dest.writeString(this.largepic);
		dest.writeString(this.smallpic);
		dest.writeString(this.remark);
		dest.writeString(this.description);
		dest.writeLong(this.starttime);
		dest.writeLong(this.expiretime);
	}

	public static final Creator<BannerItemResEntity> CREATOR = new Creator<BannerItemResEntity>() {

		@Override
		public BannerItemResEntity createFromParcel(Parcel source) {
			BannerItemResEntity bannerItemResEntity = new BannerItemResEntity();
			// A string written as null is read back as null, so the empty-string defaults do not
			// survive a null that was set before parceling.
			bannerItemResEntity.id = source.readString();
			bannerItemResEntity.title = source.readString();
			bannerItemResEntity.operate = source.readInt();
			bannerItemResEntity.operatecontent = source.readString();
			bannerItemResEntity.largepic = source.readString();
			bannerItemResEntity.smallpic = source.readString();
			bannerItemResEntity.remark = source.readString();
			bannerItemResEntity.description = source.readString();
			// readLong pairs with writeLong; reading these as ints would consume only half of each
			// value and shift expiretime.
			bannerItemResEntity.starttime = source.readLong();
			bannerItemResEntity.expiretime = source.readLong();

			return bannerItemResEntity;
		}

		@Override
		public BannerItemResEntity[] newArray(int size) {
			// Parcel calls this when it reads an array of banner items, so it only sizes the
			// array; the elements are filled by createFromParcel.
			return new BannerItemResEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		/**
		 * Each Builder wraps the one entity created in its constructor, and every setter writes
		 * into it.
		 */
		private BannerItemResEntity bannerItemResEntity = null;

		public Builder() {
			bannerItemResEntity = new BannerItemResEntity();
		}

		public Builder setId(String id) {
			bannerItemResEntity.id = id;
			return this;
		}

		public Builder setTitle(String title) {
			bannerItemResEntity.title = title;
			return this;
		}

		public Builder setOperate(int operate) {
			bannerItemResEntity.operate = operate;
			return this;
		}

		public Builder setOperatecontent(String operatecontent) {
			bannerItemResEntity.operatecontent = operatecontent;
			return this;
		}

		public Builder setLargepic(String largepic) {
			bannerItemResEntity.largepic = largepic;
			return this;
		}

		public Builder setSmallpic(String smallpic) {
			bannerItemResEntity.smallpic = smallpic;
			return this;
		}

		public Builder setRemark(String remark) {
			bannerItemResEntity.remark = remark;
			return this;
		}

		public Builder setDescription(String description) {
			bannerItemResEntity.description = description;
			return this;
		}

		public Builder setStarttime(long starttime) {
			bannerItemResEntity.starttime = starttime;
			return this;
		}

		public Builder setExpiretime(long expiretime) {
			bannerItemResEntity.expiretime = expiretime;
			return this;
		}

		/**
		 * Hands out the same object the Builder keeps, not a copy, so setters called afterwards
		 * still change it.
		 */
		public BannerItemResEntity getBannerItemResEntity() {
			return bannerItemResEntity;
		}
	}
}
