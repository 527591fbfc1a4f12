/*
 * Describes one category entry from JSON: int id, sort, type and pid, and name, aliasname, flag
 * and icon strings, mapped by Gson through their @SerializedName keys. writeToParcel writes the
 * eight fields in declaration order and CREATOR reads them back in the same order into a new
 * instance; the nested Builder fills one instance through chained setters.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GirlCategoryItemRespEntity implements Parcelable {
	@SerializedName("id")
	int id;
	@SerializedName("name")
	String name ="";
	@SerializedName("aliasname")
	String aliasname ="";
	@SerializedName("flag")
	String flag ="";
	@SerializedName("sort")
	int sort;
	@SerializedName("type")
	int type;
	/**
	 * pid is stored as a plain int; nothing in this class relates it to another entry's id.
	 */
	@SerializedName("pid")
	int pid;
	/**
	 * icon has no empty-string default, unlike the other strings, so it is null when the JSON
	 * leaves it out.
	 */
	@SerializedName("icon")
	String icon;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAliasname() {
		return aliasname;
	}

	public String getFlag() {
		return flag;
	}

	public int getSort() {
		return sort;
	}

	public int getType() {
		return type;
	}

	public int getPid() {
		return pid;
	}

	public String getIcon() {
		return icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAliasname(String aliasname) {
		this.aliasname = aliasname;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Ints and strings interleave here (id, three strings, three ints, icon); the reads in
		// createFromParcel follow the same sequence, and swapping an int and a string read would
		// misalign all later fields.
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.aliasname);
		dest.writeString(this.flag);
		dest.writeInt(this.sort);
		dest.writeInt(this.type);
		dest.writeInt(this.pid);
		dest.writeString(this.icon);
	}

	public static final Creator<GirlCategoryItemRespEntity> CREATOR = new Creator<GirlCategoryItemRespEntity>() {

		@Override
		public GirlCategoryItemRespEntity createFromParcel(Parcel source) {
			// Every field is overwritten from the parcel, so a string written as null comes back
			// as null rather than the declared default.
			GirlCategoryItemRespEntity girlCategoryItemRespEntity = new GirlCategoryItemRespEntity();
			girlCategoryItemRespEntity.id = source.readInt();
			girlCategoryItemRespEntity.name = source.readString();
			girlCategoryItemRespEntity.aliasname = source.readString();
			girlCategoryItemRespEntity.flag = source.readString();
			girlCategoryItemRespEntity.sort = source.readInt();
			girlCategoryItemRespEntity.type = source.readInt();
			girlCategoryItemRespEntity.pid = source.readInt();
			girlCategoryItemRespEntity.icon = source.readString();

			return girlCategoryItemRespEntity;
		}

		@Override
		public GirlCategoryItemRespEntity[] newArray(int size) {
			return new GirlCategoryItemRespEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		/**
		 * Setters write into this one instance, and getGirlCategoryItemRespEntity returns it, so
		 * setters called later alter the returned entity.
		 */
		private GirlCategoryItemRespEntity girlCategoryItemRespEntity = null;

		public Builder() {
			girlCategoryItemRespEntity = new GirlCategoryItemRespEntity();
		}

		public Builder setId(int id) {
			girlCategoryItemRespEntity.id = id;
			return this;
		}

		public Builder setName(String name) {
			girlCategoryItemRespEntity.name = name;
			return this;
		}

		public Builder setAliasname(String aliasname) {
			girlCategoryItemRespEntity.aliasname = aliasname;
			return this;
		}

		public Builder setFlag(String flag) {
			girlCategoryItemRespEntity.flag = flag;
			return this;
		}

		public Builder setSort(int sort) {
			girlCategoryItemRespEntity.sort = sort;
			return this;
		}

		public Builder setType(int type) {
			girlCategoryItemRespEntity.type = type;
			return this;
		}

		public Builder setPid(int pid) {
			girlCategoryItemRespEntity.pid = pid;
			return this;
		}

		public Builder setIcon(String icon) {
			girlCategoryItemRespEntity.icon = icon;
			return this;
		}

		public GirlCategoryItemRespEntity getGirlCategoryItemRespEntity() {
			return girlCategoryItemRespEntity;
		}
	}
}
