/*
 * Describes one city entry from JSON: int id, code, pcode and sort, plus name, firstletter and
 * flag strings that default to "". Gson maps each by its @SerializedName key. The seven fields are
 * parceled in declaration order and read back the same way by CREATOR, which lets
 * CityCurrentRespEntity nest one city and CityRespEntity carry a list of them; the Builder fills
 * one instance by chained setters.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Function:城市列表项实体
 */
public class CityItemRespEntity implements Parcelable {
	@SerializedName("id")
	int id;
	@SerializedName("code")
	int code;
	@SerializedName("pcode")
	int pcode;
	@SerializedName("name")
	String name ="";
	@SerializedName("firstletter")
	String firstletter ="";
	/**
	 * flag is a string here, although ChannelItemRespEntity keeps a field of the same name as an
	 * int.
	 */
	@SerializedName("flag")
	String flag ="";
	@SerializedName("sort")
	int sort;

	public int getId() {
		return id;
	}

	public int getCode() {
		return code;
	}

	public int getPcode() {
		return pcode;
	}

	public String getName() {
		return name;
	}

	public String getFirstletter() {
		return firstletter;
	}

	public String getFlag() {
		return flag;
	}

	public int getSort() {
		return sort;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setPcode(int pcode) {
		this.pcode = pcode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFirstletter(String firstletter) {
		this.firstletter = firstletter;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	@Override
	public int describeContents() {
		// 0: none of the fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the three ints before the three strings and ends with sort; createFromParcel
		// reads them in this same order.
		dest.writeInt(this.id);
		dest.writeInt(this.code);
		dest.writeInt(this.pcode);
		dest.writeString(this.name);
		dest.writeString(this.firstletter);
		dest.writeString(this.flag);
		dest.writeInt(this.sort);
	}

	public static final Creator<CityItemRespEntity> CREATOR = new Creator<CityItemRespEntity>() {

		@Override
		public CityItemRespEntity createFromParcel(Parcel source) {
			// Builds a fresh entity and overwrites every field from the parcel, so a string
			// written as null comes back as null rather than the "" default.
			CityItemRespEntity cityItemRespEntity = new CityItemRespEntity();
			cityItemRespEntity.id = source.readInt();
			cityItemRespEntity.code = source.readInt();
			cityItemRespEntity.pcode = source.readInt();
			cityItemRespEntity.name = source.readString();
			cityItemRespEntity.firstletter = source.readString();
			cityItemRespEntity.flag = source.readString();
			cityItemRespEntity.sort = source.readInt();

			return cityItemRespEntity;
		}

		@Override
		public CityItemRespEntity[] newArray(int size) {
			return new CityItemRespEntity[size];
		}
	};

	/**
	 * Function:封装整个实体类的工具类
	 */
	public static class Builder {
		/**
		 * Every setter and getCityItemRespEntity work on this one instance, so using the Builder
		 * again after the getter alters the city already returned.
		 */
		private CityItemRespEntity cityItemRespEntity = null;

		public Builder() {
			cityItemRespEntity = new CityItemRespEntity();
		}

		public Builder setId(int id) {
			cityItemRespEntity.id = id;
			return this;
		}

		public Builder setCode(int code) {
			cityItemRespEntity.code = code;
			return this;
		}

		public Builder setPcode(int pcode) {
			cityItemRespEntity.pcode = pcode;
			return this;
		}

		public Builder setName(String name) {
			cityItemRespEntity.name = name;
			return this;
		}

		public Builder setFirstletter(String firstletter) {
			cityItemRespEntity.firstletter = firstletter;
			return this;
		}

		public Builder setFlag(String flag) {
			cityItemRespEntity.flag = flag;
			return this;
		}

		public Builder setSort(int sort) {
			cityItemRespEntity.sort = sort;
			return this;
		}
		
		public CityItemRespEntity getCityItemRespEntity() {
			return cityItemRespEntity;
		}
	}
}
