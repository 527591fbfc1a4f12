/*
 * Groups a category name with its list of MicrnoItemResEntity accounts, filled by Gson from the
 * "categoryname" and "accountlist" keys. MicrnoNeedResEntity holds a list of these groups.
 * Parcelling writes the name and then the list, and CREATOR reads them back in that order into a
 * new entity through the Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 
 * 微信推荐Response
 * @ClassName: MicrnoNeedListResEntity
 * 
 */
public class MicrnoNeedListResEntity implements Parcelable
{

	@SerializedName("categoryname")
	String categoryname = "";
	/**
	 * Has no initializer, so it is null until Gson, the setter or the Builder assigns a list.
	 */
	@SerializedName("accountlist")
	List<MicrnoItemResEntity> accountlist;

	/**
	 * @return the categoryname
	 */
	public String getCategoryname()
	{
		return categoryname;
	}

	/**
	 * @return the accountlist
	 */
	public List<MicrnoItemResEntity> getAccountlist()
	{
		return accountlist;
	}

	/**
	 * @param categoryname
	 *            the categoryname to set
	 */
	public void setCategoryname(String categoryname)
	{
		this.categoryname = categoryname;
	}

	/**
	 * @param accountlist
	 *            the accountlist to set
	 */
	public void setAccountlist(List<MicrnoItemResEntity> accountlist)
	{
		this.accountlist = accountlist;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.categoryname);
		// writeList flattens each account through that class's own Parcelable code. The reader
		// uses readArrayList with MicrnoItemResEntity's class loader to rebuild the accounts.
		dest.writeList(this.accountlist);
	}

	public static final Parcelable.Creator<MicrnoNeedListResEntity> CREATOR = new Parcelable.Creator<MicrnoNeedListResEntity>()
	{
		@Override
		public MicrnoNeedListResEntity[] newArray(int size)
		{
			return new MicrnoNeedListResEntity[size];
		}

		// readArrayList returns an untyped ArrayList, so the cast to List<MicrnoItemResEntity> is
		// unchecked; the annotation silences that warning.
		@SuppressWarnings("unchecked")
		@Override
		public MicrnoNeedListResEntity createFromParcel(Parcel source)
		{
			Builder builder = new Builder();
			return builder.setCategoryname(source.readString())
					.setAccountlist((List<MicrnoItemResEntity>)(source.readArrayList(MicrnoItemResEntity.class.getClassLoader())))
					.getMicrnoNeedListResEntity();
		}
	};

	/**
	 * One Builder makes one entity. getMicrnoNeedListResEntity returns that same instance rather
	 * than a copy.
	 */
	public static class Builder
	{
		private MicrnoNeedListResEntity micrnoNeedListResEntity;

		{
			micrnoNeedListResEntity = new MicrnoNeedListResEntity();
		}

		public Builder setCategoryname(String categoryname)
		{
			micrnoNeedListResEntity.categoryname = categoryname;
			return this;
		}

		public Builder setAccountlist(List<MicrnoItemResEntity> accountlist)
		{
			micrnoNeedListResEntity.accountlist = accountlist;
			return this;
		}

		public MicrnoNeedListResEntity getMicrnoNeedListResEntity()
		{
			return micrnoNeedListResEntity;
		}

	}

}
