/*
 * Holds one account entry from list responses, filled by Gson from the @SerializedName keys. It
 * serves both as a Parcelable and as an ItemEntityImp that names the view provider class for it.
 * writeToParcel writes nineteen fields in a fixed order. CREATOR.createFromParcel rebuilds the
 * entity by passing each read straight into a Builder setter, so the chain's order is the read
 * order and must match writeToParcel field for field. MicrnoDetailDataResEntity and
 * MicrnoNeedListResEntity hold lists of this type and parcel them with writeList.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.weixin.impl.ItemEntityImp;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.ui.item.MicrnoItemViewProvider;
import com.google.gson.annotations.SerializedName;

/**
 * 
 * 微信列表通用Response
 * 
 * @ClassName: MicrnoItemResEntity
 * 
 */
public class MicrnoItemResEntity implements Parcelable, ItemEntityImp
{

	@SerializedName("wxuserid")
	int wxuserid;
	/**
	 * wxalias, logourl, wxaccount, categoryname, publishdate, memo and flag default to "" and stay
	 * that way until replaced. latestarticletitle, description and latestarticlepublishdate have
	 * no initializer and start as null.
	 */
	@SerializedName("wxalias")
	String wxalias = "";
	@SerializedName("logourl")
	String logourl = "";
	@SerializedName("wxaccount")
	String wxaccount = "";
	/**
	 * Integer fields such as this one, the two follow counts and the flags stay at 0 when Gson
	 * finds no matching key.
	 */
	@SerializedName("categoryid")
	int categoryid;
	@SerializedName("categoryname")
	String categoryname = "";
	@SerializedName("publishdate")
	String publishdate = "";
	@SerializedName("subcount")
	int subcount;
	@SerializedName("followcount")
	int followcount;
	@SerializedName("memo")
	String memo = "";
	@SerializedName("flag")
	String flag = "";
	/**
	 * Starts as null, unlike the strings above, so getLatestarticletitle returns null until a
	 * value is set.
	 */
	@SerializedName("latestarticletitle")
	String latestarticletitle;
	/**
	 * Also starts as null, so getDescription can return null. In MicrnoDetailDataResEntity the
	 * same key defaults to "".
	 */
	@SerializedName("description")
	String description;
	@SerializedName("isauth")
	int isauth;
	@SerializedName("dayfollowcount")
	int dayfollowcount;
	@SerializedName("weekfollowcount")
	int weekfollowcount;
	@SerializedName("hasscribe")
	int hasscribe;
	/**
	 * Starts as null; it is written and read as a string at the second-to-last parcel position.
	 */
	@SerializedName("latestarticlepublishdate")
	String latestarticlepublishdate;
	@SerializedName("isspider")
	int isspider;

	/**
	 * @return the wxuserid
	 */
	public int getWxuserid()
	{
		return wxuserid;
	}

	/**
	 * @return the wxalias
	 */
	public String getWxalias()
	{
		return wxalias;
	}

	/**
	 * @return the logourl
	 */
	public String getLogourl()
	{
		return logourl;
	}

	/**
	 * @return the wxaccount
	 */
	public String getWxaccount()
	{
		return wxaccount;
	}

	/**
	 * @return the categoryid
	 */
	public int getCategoryid()
	{
		return categoryid;
	}

	/**
	 * @return the categoryname
	 */
	public String getCategoryname()
	{
		return categoryname;
	}

	/**
	 * @return the publishdate
	 */
	public String getPublishdate()
	{
		return publishdate;
	}

	/**
	 * @return the subcount
	 */
	public int getSubcount()
	{
		return subcount;
	}

	/**
	 * @return the followcount
	 */
	public int getFollowcount()
	{
		return followcount;
	}

	/**
	 * @return the memo
	 */
	public String getMemo()
	{
		return memo;
	}

	/**
	 * @return the flag
	 */
	public String getFlag()
	{
		return flag;
	}

	/**
	 * @return the latestarticletitle
	 */
	public String getLatestarticletitle()
	{
		return latestarticletitle;
	}

	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @return the isauth
	 */
	public int getIsauth()
	{
		return isauth;
	}

	/**
	 * @return the dayfollowcount
	 */
	public int getDayfollowcount()
	{
		return dayfollowcount;
	}

	/**
	 * @return the weekfollowcount
	 */
	public int getWeekfollowcount()
	{
		return weekfollowcount;
	}

	/**
	 * @return the hasscribe
	 */
	public int getHasscribe()
	{
		return hasscribe;
	}

	/**
	 * @return the latestarticlepublishdate
	 */
	public String getLatestarticlepublishdate()
	{
		return latestarticlepublishdate;
	}

	/**
	 * @return the isspider
	 */
	public int getIsspider()
	{
		return isspider;
	}

	/**
	 * @param wxuserid
	 *            the wxuserid to set
	 */
	public void setWxuserid(int wxuserid)
	{
		this.wxuserid = wxuserid;
	}

	/**
	 * @param wxalias
	 *            the wxalias to set
	 */
	public void setWxalias(String wxalias)
	{
		this.wxalias = wxalias;
	}

	/**
	 * @param logourl
	 *            the logourl to set
	 */
	public void setLogourl(String logourl)
	{
		this.logourl = logourl;
	}

	/**
	 * @param wxaccount
	 *            the wxaccount to set
	 */
	public void setWxaccount(String wxaccount)
	{
		this.wxaccount = wxaccount;
	}

	/**
	 * @param categoryid
	 *            the categoryid to set
	 */
	public void setCategoryid(int categoryid)
	{
		this.categoryid = categoryid;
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
	 * @param publishdate
	 *            the publishdate to set
	 */
	public void setPublishdate(String publishdate)
	{
		this.publishdate = publishdate;
	}

	/**
	 * @param subcount
	 *            the subcount to set
	 */
	public void setSubcount(int subcount)
	{
		this.subcount = subcount;
	}

	/**
	 * @param followcount
	 *            the followcount to set
	 */
	public void setFollowcount(int followcount)
	{
		this.followcount = followcount;
	}

	/**
	 * @param memo
	 *            the memo to set
	 */
	public void setMemo(String memo)
	{
		this.memo = memo;
	}

	/**
	 * @param flag
	 *            the flag to set
	 */
	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	/**
	 * @param latestarticletitle
	 *            the latestarticletitle to set
	 */
	public void setLatestarticletitle(String latestarticletitle)
	{
		this.latestarticletitle = latestarticletitle;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}

	/**
	 * @param isauth
	 *            the isauth to set
	 */
	public void setIsauth(int isauth)
	{
		this.isauth = isauth;
	}

	/**
	 * @param dayfollowcount
	 *            the dayfollowcount to set
	 */
	public void setDayfollowcount(int dayfollowcount)
	{
		this.dayfollowcount = dayfollowcount;
	}

	/**
	 * @param weekfollowcount
	 *            the weekfollowcount to set
	 */
	public void setWeekfollowcount(int weekfollowcount)
	{
		this.weekfollowcount = weekfollowcount;
	}

	/**
	 * @param hasscribe
	 *            the hasscribe to set
	 */
	public void setHasscribe(int hasscribe)
	{
		this.hasscribe = hasscribe;
	}

	/**
	 * @param latestarticlepublishdate
	 *            the latestarticlepublishdate to set
	 */
	public void setLatestarticlepublishdate(String latestarticlepublishdate)
	{
		this.latestarticlepublishdate = latestarticlepublishdate;
	}

	/**
	 * @param isspider
	 *            the isspider to set
	 */
	public void setIsspider(int isspider)
	{
		this.isspider = isspider;
	}

	@Override
	public int describeContents()
	{
		// 0 means no file descriptors are among the flattened contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This sequence is the parcel layout read by createFromParcel. Ints and strings are
		// written without names, so the reader relies on position alone. For example, writing
		// categoryname before categoryid here without changing the reader would misalign
		// categoryid and every field after it.
		dest.writeInt(this.wxuserid);
		dest.writeString(this.wxalias);
		dest.writeString(this.logourl);
		dest.writeString(this.wxaccount);
		dest.writeInt(this.categoryid);
		dest.writeString(this.categoryname);
		dest.writeString(this.publishdate);
		dest.writeInt(this.subcount);
		dest.writeInt(this.followcount);
		dest.writeString(this.memo);
		dest.writeString(this.flag);
		// writeString accepts null and readString returns it, so a null title or description comes
		// back null after the round trip.
		dest.writeString(this.latestarticletitle);
		dest.writeString(this.description);
		dest.writeInt(this.isauth);
		dest.writeInt(this.dayfollowcount);
		dest.writeInt(this.weekfollowcount);
		dest.writeInt(this.hasscribe);
		dest.writeString(this.latestarticlepublishdate);
		dest.writeInt(this.isspider);
	}

	public static final Parcelable.Creator<MicrnoItemResEntity> CREATOR = new Parcelable.Creator<MicrnoItemResEntity>()
	{
		@Override
		public MicrnoItemResEntity[] newArray(int size)
		{
			// Lets Parcel allocate a typed array, for example when a list of these entities is
			// read back.
			return new MicrnoItemResEntity[size];
		}

		@Override
		public MicrnoItemResEntity createFromParcel(Parcel source)
		{
			// Java evaluates the chained calls left to right, so each source.read call runs in the
			// order it appears here. That ordering is what keeps the reads aligned with
			// writeToParcel: wxuserid first, isspider last.
			Builder builder = new Builder();
			return builder.setWxuserid(source.readInt())
					.setWxalias(source.readString()).setLogourl(source.readString())
					.setWxaccount(source.readString()).setCategoryid(source.readInt())
					.setCategoryname(source.readString())
					.setPublishdate(source.readString()).setSubcount(source.readInt())
					.setFollowcount(source.readInt()).setMemo(source.readString())
					.setFlag(source.readString())
					.setLatestarticletitle(source.readString())
					.setDescription(source.readString()).setIsauth(source.readInt())
					.setDayfollowcount(source.readInt())
					.setWeekfollowcount(source.readInt()).setHasscribe(source.readInt())
					.setLatestarticlepublishdate(source.readString())
					.setIsspider(source.readInt()).getMicrnoItemResEntity();
		}
	};

	/**
	 * Holds one entity created in the instance initializer. Setters assign fields directly instead
	 * of going through the outer setters, and return this. getMicrnoItemResEntity hands back that
	 * same instance, so a Builder is not meant to produce a second entity.
	 */
	public static class Builder
	{
		private MicrnoItemResEntity micrnoItemResEntity;

		{
			micrnoItemResEntity = new MicrnoItemResEntity();
		}

		public Builder setWxuserid(int wxuserid)
		{
			micrnoItemResEntity.wxuserid = wxuserid;
			return this;
		}

		public Builder setWxalias(String wxalias)
		{
			micrnoItemResEntity.wxalias = wxalias;
			return this;
		}

		public Builder setLogourl(String logourl)
		{
			micrnoItemResEntity.logourl = logourl;
			return this;
		}

		public Builder setWxaccount(String wxaccount)
		{
			micrnoItemResEntity.wxaccount = wxaccount;
			return this;
		}

		public Builder setCategoryid(int categoryid)
		{
			micrnoItemResEntity.categoryid = categoryid;
			return this;
		}

		public Builder setCategoryname(String categoryname)
		{
			micrnoItemResEntity.categoryname = categoryname;
			return this;
		}

		public Builder setPublishdate(String publishdate)
		{
			micrnoItemResEntity.publishdate = publishdate;
			return this;
		}

		public Builder setSubcount(int subcount)
		{
			micrnoItemResEntity.subcount = subcount;
			return this;
		}

		public Builder setFollowcount(int followcount)
		{
			micrnoItemResEntity.followcount = followcount;
			return this;
		}

		public Builder setMemo(String memo)
		{
			micrnoItemResEntity.memo = memo;
			return this;
		}

		public Builder setFlag(String flag)
		{
			micrnoItemResEntity.flag = flag;
			return this;
		}

		public Builder setLatestarticletitle(String latestarticletitle)
		{
			micrnoItemResEntity.latestarticletitle = latestarticletitle;
			return this;
		}

		public Builder setDescription(String description)
		{
			micrnoItemResEntity.description = description;
			return this;
		}

		public Builder setIsauth(int isauth)
		{
			micrnoItemResEntity.isauth = isauth;
			return this;
		}

		public Builder setDayfollowcount(int dayfollowcount)
		{
			micrnoItemResEntity.dayfollowcount = dayfollowcount;
			return this;
		}

		public Builder setWeekfollowcount(int weekfollowcount)
		{
			micrnoItemResEntity.weekfollowcount = weekfollowcount;
			return this;
		}

		public Builder setHasscribe(int hasscribe)
		{
			micrnoItemResEntity.hasscribe = hasscribe;
			return this;
		}

		public Builder setLatestarticlepublishdate(String latestarticlepublishdate)
		{
			micrnoItemResEntity.latestarticlepublishdate = latestarticlepublishdate;
			return this;
		}

		public Builder setIsspider(int isspider)
		{
			micrnoItemResEntity.isspider = isspider;
			return this;
		}

		public MicrnoItemResEntity getMicrnoItemResEntity()
		{
			return micrnoItemResEntity;
		}
	}

	/**
	 * Implements ItemEntityImp by returning MicrnoItemViewProvider's class as the ViewProviderImp
	 * for this entity. The same class is returned for every instance, whatever its field values.
	 */
	@Override
	public Class<? extends ViewProviderImp> getViewProviderClass()
	{
		return MicrnoItemViewProvider.class;
	}

}
