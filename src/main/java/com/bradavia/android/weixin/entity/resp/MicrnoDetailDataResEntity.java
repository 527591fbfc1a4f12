/*
 * Holds one account's detail record, filled by Gson from the @SerializedName keys, and carries it
 * between Android components as a Parcelable. writeToParcel flattens the fields in a fixed order.
 * CREATOR.createFromParcel reads them back in that same order into locals, then fills a fresh
 * entity through the nested Builder. The refwxlist field holds nested MicrnoItemResEntity objects,
 * which go through writeList and readList and so through their own Parcelable code. A field added
 * here must be added at the same position in both writeToParcel and createFromParcel, or every
 * later value is read into the wrong field.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 微信详细信息Response
 * @ClassName: MicrnoDetailDataResEntity
 * 
 */
public class MicrnoDetailDataResEntity implements Parcelable
{

	/**
	 * Integer fields such as this one stay at 0 when Gson finds no matching key, and the Builder
	 * leaves them at 0 until its setter runs.
	 */
	@SerializedName("wxuserid")
	int wxuserid;
	@SerializedName("wxalias")
	String wxalias = "";
	@SerializedName("logourl")
	String logourl = "";
	@SerializedName("wxaccount")
	String wxaccount = "";
	@SerializedName("publishdate")
	String publishdate = "";
	@SerializedName("categoryname")
	String categoryname = "";
	@SerializedName("subcount")
	int subcount;
	@SerializedName("followcount")
	int followcount;
	@SerializedName("memo")
	String memo = "";
	@SerializedName("flag")
	String flag = "";
	@SerializedName("isauth")
	int isauth;
	@SerializedName("editorreview")
	String editorreview = "";
	@SerializedName("description")
	String description = "";
	@SerializedName("refwxlist")
	List<MicrnoItemResEntity> refwxlist;
	@SerializedName("supportcount")
	int supportcount;
	@SerializedName("isspider")
	int isspider;
	@SerializedName("hasscribe")
	int hasscribe;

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
	 * @return the isauth
	 */
	public int getIsauth()
	{
		return isauth;
	}

	/**
	 * @return the editorreview
	 */
	public String getEditorreview()
	{
		return editorreview;
	}

	/**
	 * @return the description
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @return the refwxlist
	 */
	public List<MicrnoItemResEntity> getRefwxlist()
	{
		// Returns the stored list itself rather than a copy. Changes made through it show up in
		// this entity and in what writeToParcel writes next.
		return refwxlist;
	}

	/**
	 * @return the supportcount
	 */
	public int getSupportcount()
	{
		return supportcount;
	}

	/**
	 * @return the isspider
	 */
	public int getIsspider()
	{
		return isspider;
	}

	/**
	 * @return the hasscribe
	 */
	public int getHasscribe()
	{
		return hasscribe;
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
	 * @param publishdate
	 *            the publishdate to set
	 */
	public void setPublishdate(String publishdate)
	{
		this.publishdate = publishdate;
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
	 * @param isauth
	 *            the isauth to set
	 */
	public void setIsauth(int isauth)
	{
		this.isauth = isauth;
	}

	/**
	 * @param editorreview
	 *            the editorreview to set
	 */
	public void setEditorreview(String editorreview)
	{
		this.editorreview = editorreview;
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
	 * @param refwxlist
	 *            the refwxlist to set
	 */
	public void setRefwxlist(List<MicrnoItemResEntity> refwxlist)
	{
		// Stores the caller's list reference as is, so the caller and this entity share one list.
		this.refwxlist = refwxlist;
	}

	/**
	 * @param supportcount
	 *            the supportcount to set
	 */
	public void setSupportcount(int supportcount)
	{
		this.supportcount = supportcount;
	}

	/**
	 * @param isspider
	 *            the isspider to set
	 */
	public void setisspider(int isspider)
	{
		this.isspider = isspider;
	}

	/**
	 * @param hasscribe
	 *            the hasscribe to set
	 */
	public void setHasscribe(int hasscribe)
	{
		this.hasscribe = hasscribe;
	}

	@Override
	public int describeContents()
	{
		// 0 means the flattened contents include no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// This write order is the parcel layout: wxuserid, five strings, two counts, memo, flag,
		// isauth, two strings, the list, then three ints. Parcel stores no field names, so
		// createFromParcel must read in exactly this sequence.
		dest.writeInt(this.wxuserid);
		dest.writeString(this.wxalias);
		dest.writeString(this.logourl);
		dest.writeString(this.wxaccount);
		dest.writeString(this.publishdate);
		dest.writeString(this.categoryname);
		dest.writeInt(this.subcount);
		dest.writeInt(this.followcount);
		dest.writeString(this.memo);
		dest.writeString(this.flag);
		dest.writeInt(this.isauth);
		dest.writeString(this.editorreview);
		dest.writeString(this.description);
		// writeList stores each MicrnoItemResEntity through that class's own writeToParcel. The
		// reading side resolves its CREATOR using the class loader it passes to readList.
		dest.writeList(this.refwxlist);
		dest.writeInt(this.supportcount);
		dest.writeInt(this.isspider);
		dest.writeInt(this.hasscribe);
	}

	public static final Parcelable.Creator<MicrnoDetailDataResEntity> CREATOR = new Parcelable.Creator<MicrnoDetailDataResEntity>()
	{
		@Override
		public MicrnoDetailDataResEntity[] newArray(int size)
		{
			// Lets Parcel allocate a typed array when an array of these objects is read back.
			return new MicrnoDetailDataResEntity[size];
		}

		@Override
		public MicrnoDetailDataResEntity createFromParcel(Parcel source)
		{
			// Each read takes the next value in the order writeToParcel produced. Reading one int
			// or string out of step would shift every later field onto the wrong value.
			int wxuserid = source.readInt();
			String wxalias = source.readString();
			String logourl = source.readString();
			String wxaccount = source.readString();
			String publishdate = source.readString();
			String categoryname = source.readString();
			int subcount = source.readInt();
			int followcount = source.readInt();
			String memo = source.readString();
			String flag = source.readString();
			int isauth = source.readInt();
			String editorreview = source.readString();
			String description = source.readString();
			// readList fills a list it is given rather than returning one, so a new ArrayList is
			// created first. MicrnoItemResEntity's class loader lets the Parcel resolve the
			// element type.
			ArrayList<MicrnoItemResEntity> refwxlist = new ArrayList<>();
			source.readList(refwxlist, MicrnoItemResEntity.class.getClassLoader());
			int supportcount = source.readInt();
			int isspider = source.readInt();
			int hasscribe = source.readInt();
			// All values are read before the builder chain starts, so the order of the setter
			// calls below has no effect on the read order. The chain copies each local into a
			// fresh entity and returns it.
			Builder builder = new Builder();
			return builder.setWxuserid(wxuserid)
					.setWxalias(wxalias).setLogourl(logourl)
					.setWxaccount(wxaccount)
					.setPublishdate(publishdate)
					.setCategoryname(categoryname)
					.setPublishdate(publishdate).setSubcount(subcount)
					.setFollowcount(followcount).setMemo(memo)
					.setFlag(flag).setIsauth(isauth)
					.setEditorreview(editorreview)
					.setDescription(description)
					.setRefwxlist(refwxlist)
					.setsupportcount(supportcount).setisspider(isspider)
					.setHasscribe(hasscribe).getMicrnoDetailDataResEntity();
		}
	};

	/**
	 * Wraps one entity created in the instance initializer. Each setter writes a field directly
	 * and returns this for chaining. getMicrnoDetailDataResEntity returns that same instance, so
	 * setters called afterwards still change the object already handed out. Use one Builder per
	 * entity.
	 */
	public static class Builder
	{
		private MicrnoDetailDataResEntity micrnoDetailDataResEntity;

		{
			micrnoDetailDataResEntity = new MicrnoDetailDataResEntity();
		}

		public Builder setWxuserid(int wxuserid)
		{
			micrnoDetailDataResEntity.wxuserid = wxuserid;
			return this;
		}

		public Builder setWxalias(String wxalias)
		{
			micrnoDetailDataResEntity.wxalias = wxalias;
			return this;
		}

		public Builder setLogourl(String logourl)
		{
			micrnoDetailDataResEntity.logourl = logourl;
			return this;
		}

		public Builder setWxaccount(String wxaccount)
		{
			micrnoDetailDataResEntity.wxaccount = wxaccount;
			return this;
		}

		public Builder setPublishdate(String publishdate)
		{
			micrnoDetailDataResEntity.publishdate = publishdate;
			return this;
		}

		public Builder setCategoryname(String categoryname)
		{
			micrnoDetailDataResEntity.categoryname = categoryname;
			return this;
		}

		public Builder setSubcount(int subcount)
		{
			micrnoDetailDataResEntity.subcount = subcount;
			return this;
		}

		public Builder setFollowcount(int followcount)
		{
			micrnoDetailDataResEntity.followcount = followcount;
			return this;
		}

		public Builder setMemo(String memo)
		{
			micrnoDetailDataResEntity.memo = memo;
			return this;
		}

		public Builder setFlag(String flag)
		{
			micrnoDetailDataResEntity.flag = flag;
			return this;
		}

		public Builder setIsauth(int isauth)
		{
			micrnoDetailDataResEntity.isauth = isauth;
			return this;
		}

		public Builder setEditorreview(String editorreview)
		{
			micrnoDetailDataResEntity.editorreview = editorreview;
			return this;
		}

		public Builder setDescription(String description)
		{
			micrnoDetailDataResEntity.description = description;
			return this;
		}

		public Builder setRefwxlist(List<MicrnoItemResEntity> refwxlist)
		{
			micrnoDetailDataResEntity.refwxlist = refwxlist;
			return this;
		}

		/**
		 * setsupportcount and setisspider keep lowercase names unlike their neighbours, and
		 * createFromParcel calls these exact names.
		 */
		public Builder setsupportcount(int supportcount)
		{
			micrnoDetailDataResEntity.supportcount = supportcount;
			return this;
		}

		public Builder setisspider(int isspider)
		{
			micrnoDetailDataResEntity.isspider = isspider;
			return this;
		}

		public Builder setHasscribe(int hasscribe)
		{
			micrnoDetailDataResEntity.hasscribe = hasscribe;
			return this;
		}

		public MicrnoDetailDataResEntity getMicrnoDetailDataResEntity()
		{
			return micrnoDetailDataResEntity;
		}

	}

}
