/*
 * Represents one picture record with an id, a title, the minpic, minpicsize, maxpic and maxpicsize
 * strings, a view count, an ismainpic marker and a sort index. Gson fills it from the keys in
 * SerializedName, and it is sent between components as a Parcelable. writeToParcel fixes a
 * nine-field layout that the creator behind CREATOR has to mirror. Builder sets fields on one
 * owned instance and returns that instance.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GirlItemRespEntity implements Parcelable {

	@SerializedName("id")
	int id;
	/**
	 * These empty-string initializers take effect because Gson runs the public no-arg constructor,
	 * so a key missing from the JSON leaves "" rather than null.
	 */
	@SerializedName("title")
	String title = "";
	@SerializedName("minpic")
	String minpic = "";
	@SerializedName("minpicsize")
	String minpicsize = "";
	@SerializedName("maxpic")
	String maxpic = "";
	@SerializedName("maxpicsize")
	String maxpicsize = "";
	@SerializedName("viewcount")
	int viewcount;
	/**
	 * This is held as an int and passed through unchanged; this class gives its values no meaning.
	 */
	@SerializedName("ismainpic")
	int ismainpic;
	@SerializedName("sortindex")
	int sortindex;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getMinpic() {
		return minpic;
	}

	public String getMinpicsize() {
		return minpicsize;
	}

	public String getMaxpic() {
		return maxpic;
	}

	public String getMaxpicsize() {
		return maxpicsize;
	}

	public int getViewcount() {
		return viewcount;
	}

	public int getIsmainpic() {
		return ismainpic;
	}

	public int getSortindex() {
		return sortindex;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMinpic(String minpic) {
		this.minpic = minpic;
	}

	public void setMinpicsize(String minpicsize) {
		this.minpicsize = minpicsize;
	}

	public void setMaxpic(String maxpic) {
		this.maxpic = maxpic;
	}

	public void setMaxpicsize(String maxpicsize) {
		this.maxpicsize = maxpicsize;
	}

	public void setViewcount(int viewcount) {
		this.viewcount = viewcount;
	}

	public void setIsmainpic(int ismainpic) {
		this.ismainpic = ismainpic;
	}

	public void setSortindex(int sortindex) {
		this.sortindex = sortindex;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The layout is id, the five strings, then viewcount, ismainpic and sortindex. If the
		// creator reads a different type or order, every later field shifts.
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(minpic);
		dest.writeString(minpicsize);
		dest.writeString(maxpic);
		dest.writeString(maxpicsize);
		dest.writeInt(viewcount);
		dest.writeInt(ismainpic);
		dest.writeInt(sortindex);
	}

   /**
    * Parcel reads for this type go through GirlItemRespEntityCreator, which must mirror
    * writeToParcel field for field.
    */
   public static final Parcelable.Creator<GirlItemRespEntity> CREATOR = new GirlItemRespEntityCreator();
	
	public GirlItemRespEntity(){}
	
	/**
	 * The builder writes straight into the single entity made in its constructor, and
	 * getGirlItemRespEntity returns that object itself rather than a copy.
	 */
	public static class Builder {
	
		private GirlItemRespEntity girlItemRespEntity;

		public Builder() {
			super();
			this.girlItemRespEntity = new GirlItemRespEntity();
		}

		public Builder setId(int id) {
			girlItemRespEntity.id=id;
			return this;
		}

		/**
		 * Passing null here replaces the "" default. writeString accepts null, and the matching
		 * readString gives null back.
		 */
		public Builder setTitle(String title) {
			girlItemRespEntity.title = title;
			return this;
		}

		public Builder setMinpic(String minpic) {
			girlItemRespEntity.minpic = minpic;
			return this;
		}

		public Builder setMinpicsize(String minpicsize) {
			girlItemRespEntity.minpicsize = minpicsize;
			return this;
		}

		public Builder setMaxpic(String maxpic) {
			girlItemRespEntity.maxpic = maxpic;
			return this;
		}

		public Builder setMaxpicsize(String maxpicsize) {
			girlItemRespEntity.maxpicsize = maxpicsize;
			return this;
		}

		public Builder setViewcount(int viewcount) {
			girlItemRespEntity.viewcount = viewcount;
			return this;
		}

		public Builder setIsmainpic(int ismainpic) {
			girlItemRespEntity.ismainpic = ismainpic;
			return this;
		}

		public Builder setSortindex(int sortindex) {
			girlItemRespEntity.sortindex = sortindex;
			return this;
		}

		public GirlItemRespEntity getGirlItemRespEntity() {
			return girlItemRespEntity;
		}

	}

	
}
