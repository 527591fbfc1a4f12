/*
 * Carries five integer settings from a configuration reply, mapped by Gson from the keys
 * minversion, menable, downinwifi, autoinstall and isallowcomment. As a Parcelable, writeToParcel
 * emits the five values as plain ints, and ProjectConfigDataRespEntityCreator reads them back in
 * the same order and assembles a new instance through the nested Builder. Instances also travel
 * nested inside ProjectConfigRespEntity, which writes them with writeParcelable.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProjectConfigDataRespEntity implements Parcelable {

	/**
	 * Each field keeps the int default 0 when the JSON lacks its key, because Gson leaves
	 * unmatched fields at the value set by the no-argument constructor.
	 */
	@SerializedName("minversion")
	int minversion;
	@SerializedName("menable")
	int menable;
	@SerializedName("downinwifi")
	int downinwifi;
	@SerializedName("autoinstall")
	int autoinstall;
	@SerializedName("isallowcomment")
	int isallowcomment;

	public int getMinversion() {
		return minversion;
	}

	public int getMenable() {
		return menable;
	}

	public int getDowninwifi() {
		return downinwifi;
	}

	public int getAutoinstall() {
		return autoinstall;
	}

	public int getIsallowcomment() {
		return isallowcomment;
	}

	public void setMinversion(int minversion) {
		this.minversion = minversion;
	}

	public void setMenable(int menable) {
		this.menable = menable;
	}

	public void setDowninwifi(int downinwifi) {
		this.downinwifi = downinwifi;
	}

	public void setAutoinstall(int autoinstall) {
		this.autoinstall = autoinstall;
	}

	public void setIsallowcomment(int isallowcomment) {
		this.isallowcomment = isallowcomment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these five writes is the whole wire format, since a Parcel carries no field
		// names; reordering or adding a field needs the same change in the creator's readInt
		// calls, or values land in the wrong fields.
		dest.writeInt(this.minversion);
		dest.writeInt(this.menable);
		dest.writeInt(this.downinwifi);
		dest.writeInt(this.autoinstall);
		dest.writeInt(this.isallowcomment);
	}

	public static final Parcelable.Creator<ProjectConfigDataRespEntity> CREATOR = new ProjectConfigDataRespEntityCreator();

	public static class Builder {

		private ProjectConfigDataRespEntity projectConfigRespEntity;

		public Builder() {
			projectConfigRespEntity = new ProjectConfigDataRespEntity();
		}

		public Builder setMinversion(int minversion) {
			projectConfigRespEntity.minversion = minversion;
			return this;
		}

		public Builder setMenable(int menable) {
			projectConfigRespEntity.menable = menable;
			return this;
		}

		public Builder setDowninwifi(int downinwifi) {
			projectConfigRespEntity.downinwifi = downinwifi;
			return this;
		}

		public Builder setAutoinstall(int autoinstall) {
			projectConfigRespEntity.autoinstall = autoinstall;
			return this;
		}

		public Builder setIsallowcomment(int isallowcomment) {
			projectConfigRespEntity.isallowcomment = isallowcomment;
			return this;
		}

		public ProjectConfigDataRespEntity getProjectConfigRespEntity() {
			return projectConfigRespEntity;
		}
	}
}
