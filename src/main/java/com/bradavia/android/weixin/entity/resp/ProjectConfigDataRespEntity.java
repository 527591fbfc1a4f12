/*
 * Holds five integer settings that Gson reads from the minversion, menable, downinwifi,
 * autoinstall and isallowcomment keys, and makes them Parcelable. All five are primitives, so the
 * parcel is just five ints in declaration order and no value can be null. createFromParcel reads
 * them in that order and passes them to Builder. ProjectConfigRespEntity nests this object as its
 * data field and writes it through writeParcelable.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 软件后台配置
 */
public class ProjectConfigDataRespEntity implements Parcelable
{
	/**
	 * Each setting defaults to 0 when its key is missing from the JSON, as Java does for int
	 * fields. The class attaches no meaning to any value and checks no range.
	 */
	@SerializedName("minversion") int				minversion;
	@SerializedName("menable") int					menable;
	@SerializedName("downinwifi") int				downinwifi;
	@SerializedName("autoinstall") int				autoinstall;
	@SerializedName("isallowcomment") int			isallowcomment;

	public ProjectConfigDataRespEntity()
	{

	}

	public int getMinversion()
	{
		return minversion;
	}

	public int getMenable()
	{
		return menable;
	}

	public int getDowninwifi()
	{
		return downinwifi;
	}

	public int getAutoinstall()
	{
		return autoinstall;
	}

	public int getIsallowcomment()
	{
		return isallowcomment;
	}

	public void setMinversion(int minversion)
	{
		this.minversion = minversion;
	}

	public void setMenable(int menable)
	{
		this.menable = menable;
	}

	public void setDowninwifi(int downinwifi)
	{
		this.downinwifi = downinwifi;
	}

	public void setAutoinstall(int autoinstall)
	{
		this.autoinstall = autoinstall;
	}

	public void setIsallowcomment(int isallowcomment)
	{
		this.isallowcomment = isallowcomment;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Each writeInt takes four bytes, so this object adds 5 × 4 = 20 bytes of payload after
		// whatever header writeParcelable puts before it.
		dest.writeInt(minversion);
		dest.writeInt(menable);
		dest.writeInt(downinwifi);
		dest.writeInt(autoinstall);
		dest.writeInt(isallowcomment);
	}

	public static final Parcelable.Creator<ProjectConfigDataRespEntity>	CREATOR	= new Parcelable.Creator<ProjectConfigDataRespEntity>()
																					{

																						@Override
																						public ProjectConfigDataRespEntity[] newArray(int size)
																						{
																							return new ProjectConfigDataRespEntity[size];
																						}

																						@Override
																						public ProjectConfigDataRespEntity createFromParcel(Parcel source)
																						{
																							// The five reads mirror the five writes one for one.
																							// A new setting must go at the same position in both
																							// methods and in the Builder chain, or later values
																							// shift into the wrong fields.
																							int minversion = source.readInt();
																							int menable = source.readInt();
																							int downinwifi = source.readInt();
																							int autoinstall = source.readInt();
																							int isallowcomment = source.readInt();

																							return new ProjectConfigDataRespEntity.Builder()
																									.setMinversion(minversion)
																									.setMenable(menable)
																									.setDowninwifi(downinwifi)
																									.setAutoinstall(autoinstall)
																									.setIsallowcomment(isallowcomment)
																									.getProjectConfigDataRespEntity();
																						}
																					};

	/**
	 * @ClassName: Builder
	 * @Description: 构造类
	 */
	public static class Builder
	{
		/**
		 * Builder creates the instance up front, and getProjectConfigDataRespEntity returns that
		 * same object. Settings left unset by the chain therefore stay at 0.
		 */
		private ProjectConfigDataRespEntity	projectConfigDataRespEntity;

		public Builder()
		{
			projectConfigDataRespEntity = new ProjectConfigDataRespEntity();
		}

		public Builder setMinversion(int minversion)
		{
			projectConfigDataRespEntity.minversion = minversion;
			return this;
		}

		public Builder setMenable(int menable)
		{
			projectConfigDataRespEntity.menable = menable;
			return this;
		}

		public Builder setDowninwifi(int downinwifi)
		{
			projectConfigDataRespEntity.downinwifi = downinwifi;
			return this;
		}

		public Builder setAutoinstall(int autoinstall)
		{
			projectConfigDataRespEntity.autoinstall = autoinstall;
			return this;
		}

		public Builder setIsallowcomment(int isallowcomment)
		{
			projectConfigDataRespEntity.isallowcomment = isallowcomment;
			return this;
		}

		public ProjectConfigDataRespEntity getProjectConfigDataRespEntity()
		{
			return projectConfigDataRespEntity;
		}

	}

}
