/*
 * Describes one channel entry from JSON: a string id, name and alias, several int settings (flag,
 * sort, isSelected, type, gender) and a fragmentname string. Gson maps each field by its
 * @SerializedName key, and every string except id starts as "" so an absent key leaves an empty
 * string. writeToParcel and CREATOR share one field order, and the Builder sets the fields of one
 * instance through chained calls.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Function:频道项的实体类
 */
public class ChannelItemRespEntity implements Parcelable {
	/**
	 * Unlike the other strings, id has no default and stays null when the JSON has no "id" key.
	 */
	@SerializedName("id")
	String id;
	@SerializedName("name")
	String name ="";
	@SerializedName("aliasname")
	String aliasname ="";
	@SerializedName("flag")
	int flag;
	@SerializedName("sort")
	int sort;
	/**
	 * isSelected is an int, not a boolean, so any int value from the JSON is kept; nothing here
	 * limits it to 0 or 1.
	 */
	@SerializedName("isSelected")
	int isSelected;
	@SerializedName("type")
	int type;
	@SerializedName("fragmentname")
	String fragmentname ="";
	/**
	 * Int fields such as gender default to 0 when absent, which cannot be told apart from an
	 * explicit 0.
	 */
	@SerializedName("gender")
	int gender;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAliasname() {
		return aliasname;
	}

	public int getFlag() {
		return flag;
	}

	public int getSort() {
		return sort;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public int getType() {
		return type;
	}

	public String getFragmentname() {
		return fragmentname;
	}

	public int getGender() {
		return gender;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAliasname(String aliasname) {
		this.aliasname = aliasname;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setFragmentname(String fragmentname) {
		this.fragmentname = fragmentname;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	@Override
	public int describeContents() {
		// 0 means no file descriptors are among the parceled fields.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.aliasname);
		dest.writeInt(this.flag);
		dest.writeInt(this.sort);
		dest.writeInt(this.isSelected);
		// fragmentname is written before type, unlike the declaration order; createFromParcel
		// reads it at the same position, so the two must be changed together.
		dest.writeString(this.fragmentname);
		dest.writeInt(this.type);
		dest.writeInt(this.gender);
	}

	public static final Creator<ChannelItemRespEntity> CREATOR = new Creator<ChannelItemRespEntity>() {

		@Override
		public ChannelItemRespEntity createFromParcel(Parcel source) {
			ChannelItemRespEntity channelItemRespEntity = new ChannelItemRespEntity();
			channelItemRespEntity.id = source.readString();
			channelItemRespEntity.name = source.readString();
			channelItemRespEntity.aliasname = source.readString();
			channelItemRespEntity.flag = source.readInt();
			channelItemRespEntity.sort = source.readInt();
			channelItemRespEntity.isSelected = source.readInt();
			// Mirrors the write side: after isSelected comes the string fragmentname, then type
			// and gender as ints.
			channelItemRespEntity.fragmentname = source.readString();
			channelItemRespEntity.type = source.readInt();
			channelItemRespEntity.gender = source.readInt();

			return channelItemRespEntity;
		}

		@Override
		public ChannelItemRespEntity[] newArray(int size) {
			return new ChannelItemRespEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		/**
		 * One entity is created per Builder; getChannelItemRespEntity returns that same object
		 * rather than a copy, so later setter calls change it too.
		 */
		private ChannelItemRespEntity channelItemRespEntity = null;

		public Builder() {
			channelItemRespEntity = new ChannelItemRespEntity();
		}

		public Builder setId(String id) {
			channelItemRespEntity.id = id;
			return this;
		}

		public Builder setName(String name) {
			channelItemRespEntity.name = name;
			return this;
		}

		public Builder setAliasname(String aliasname) {
			channelItemRespEntity.aliasname = aliasname;
			return this;
		}

		public Builder setFlag(int flag) {
			channelItemRespEntity.flag = flag;
			return this;
		}

		public Builder setSort(int sort) {
			channelItemRespEntity.sort = sort;
			return this;
		}

		public Builder setIsSelected(int isSelected) {
			channelItemRespEntity.isSelected = isSelected;
			return this;
		}

		public Builder setFragmentname(String fragmentname) {
			channelItemRespEntity.fragmentname = fragmentname;
			return this;
		}

		public Builder setType(int type) {
			channelItemRespEntity.type = type;
			return this;
		}

		public Builder setGender(int gender) {
			channelItemRespEntity.gender = gender;
			return this;
		}

		public ChannelItemRespEntity getChannelItemRespEntity() {
			return channelItemRespEntity;
		}
	}
}
