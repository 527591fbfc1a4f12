/*
 * Carries an apply request: one int type and fifteen strings, each tied to a JSON key by Gson's
 * @SerializedName. Values come either from the public setters or from Builder, which fills one
 * fresh instance field by field. The entity also travels between Android components as a
 * Parcelable: writeToParcel writes the int, then the strings in declaration order, and CREATOR
 * reads them back in the same order.
 */
package com.bradavia.android.weixin.entity.req;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AskApplyReqEntity implements Parcelable {
	//申请类型
	@SerializedName("type")
	int type;
	//微信类别Id
	@SerializedName("categoryid")
	String categoryid;
	//微信系统号
	@SerializedName("wxsyscode")
	String wxsyscode = "";
	//微信账号或标签名称
	@SerializedName("wxaccount")
	String wxaccount = "";
	//微信别名
	@SerializedName("wxalias")
	String wxalias = "";
	//微信账号Tag标签
	@SerializedName("tag")
	String tag = "";
	//微信LogoUrl
	@SerializedName("logourl")
	String logourl = "";
	//加关注说明
	@SerializedName("followurl")
	String followurl = "";
	//所在城市
	@SerializedName("city")
	String city;
	//联系人
	@SerializedName("linkman")
	String linkman = "";
	//联系人QQ
	@SerializedName("qqnumber")
	String qqnumber = "";
	//联系人邮箱
	@SerializedName("email")
	String email = "";
	//联系人手机号
	@SerializedName("mobilenumber")
	String mobilenumber = "";
	//公司网址
	@SerializedName("siteurl")
	String siteurl = "";
	//描述说明
	@SerializedName("description")
	String description = "";
	//来源ID
	@SerializedName("sourceid")
	String sourceid = "";

	/**
	 * type is 0 until set, and 0 is sent in JSON and in the parcel like any other value.
	 */
	public int getType() {
		return type;
	}


	/**
	 * categoryid and city start as null, while the other strings start empty. With Gson's default
	 * settings a null field is left out of the JSON, so these two keys are missing until they are
	 * set.
	 */
	public String getCategoryid() {
		return categoryid;
	}


	public String getWxsyscode() {
		return wxsyscode;
	}


	public String getWxaccount() {
		return wxaccount;
	}


	public String getWxalias() {
		return wxalias;
	}

	public String getTag() {
		return tag;
	}


	public String getLogourl() {
		return logourl;
	}


	public String getFollowurl() {
		return followurl;
	}


	public String getCity() {
		return city;
	}


	public String getLinkman() {
		return linkman;
	}


	public String getQqnumber() {
		return qqnumber;
	}


	public String getEmail() {
		return email;
	}


	public String getMobilenumber() {
		return mobilenumber;
	}


	public String getSiteurl() {
		return siteurl;
	}


	public String getDescription() {
		return description;
	}


	public String getSourceid() {
		return sourceid;
	}

	/**
	 * The setters and Builder's setters write the same package-visible fields, so either path
	 * yields the same entity.
	 */
	public void setType(int type) {
		this.type = type;
	}


	public void setCategoryid(String categoryid) {
		this.categoryid = categoryid;
	}


	public void setWxsyscode(String wxsyscode) {
		this.wxsyscode = wxsyscode;
	}


	public void setWxaccount(String wxaccount) {
		this.wxaccount = wxaccount;
	}


	public void setWxalias(String wxalias) {
		this.wxalias = wxalias;
	}


	public void setTag(String tag) {
		this.tag = tag;
	}


	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}


	public void setFollowurl(String followurl) {
		this.followurl = followurl;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}


	public void setQqnumber(String qqnumber) {
		this.qqnumber = qqnumber;
	}


	public void setEmail(String email) {
		this.email = email;
	}


	public void setMobilenumber(String mobilenumber) {
		this.mobilenumber = mobilenumber;
	}


	public void setSiteurl(String siteurl) {
		this.siteurl = siteurl;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public void setSourceid(String sourceid) {
		this.sourceid = sourceid;
	}

	/**
	 * Returns 0 because the parcel holds only an int and strings, with no file descriptors.
	 */
	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * This order is the parcel format. Values are read back by position, so a field added or moved
	 * here must change at the same place in CREATOR, or every later string lands in the wrong
	 * field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeInt(type);
		// writeString accepts null, so a null categoryid or city comes back as null rather than as
		// an empty string.
		dest.writeString(categoryid);
		dest.writeString(wxsyscode);
		dest.writeString(wxaccount);
		dest.writeString(wxalias);
		dest.writeString(tag);
		dest.writeString(logourl);
		dest.writeString(followurl);
		dest.writeString(city);
		dest.writeString(linkman);
		dest.writeString(qqnumber);
		dest.writeString(email);
		dest.writeString(mobilenumber);
		dest.writeString(siteurl);
		dest.writeString(description);
		dest.writeString(sourceid);
	}


	/**
	 * Holds one instance from construction. getAskApplyReqEntity returns that same object each
	 * time, so setters called after it still change the entity already handed out.
	 */
	public static class Builder {
		private AskApplyReqEntity askApplyReqEntity;

		public Builder() {
			askApplyReqEntity = new AskApplyReqEntity();

		}

		/**
		 * Every setter returns the builder so calls can be chained.
		 */
		public Builder setType(int type) {
			askApplyReqEntity.type = type;
			return this;
		}

		public Builder setCategoryid(String categoryid) {
			askApplyReqEntity.categoryid = categoryid;
			return this;
		}

		public Builder setWxsyscode(String wxsyscode) {
			askApplyReqEntity.wxsyscode = wxsyscode;
			return this;
		}

		public Builder setWxaccount(String wxaccount) {
			askApplyReqEntity.wxaccount = wxaccount;
			return this;
		}

		public Builder setWxalias(String wxalias) {
			askApplyReqEntity.wxalias = wxalias;
			return this;
		}

		public Builder setTag(String tag) {
			askApplyReqEntity.tag = tag;
			return this;
		}

		public Builder setLogourl(String logourl) {
			askApplyReqEntity.logourl = logourl;
			return this;
		}

		public Builder setFollowurl(String followurl) {
			askApplyReqEntity.followurl = followurl;
			return this;
		}

		public Builder setCity(String city) {
			askApplyReqEntity.city = city;
			return this;
		}

		public Builder setLinkman(String linkman) {
			askApplyReqEntity.linkman = linkman;
			return this;
		}

		public Builder setQqnumber(String qqnumber) {
			askApplyReqEntity.qqnumber = qqnumber;
			return this;
		}

		public Builder setEmail(String email) {
			askApplyReqEntity.email = email;
			return this;
		}

		public Builder setMobilenumber(String mobilenumber) {
			askApplyReqEntity.mobilenumber = mobilenumber;
			return this;
		}

		public Builder setSiteurl(String siteurl) {
			askApplyReqEntity.siteurl = siteurl;
			return this;
		}

		public Builder setDescription(String description) {
			askApplyReqEntity.description = description;
			return this;
		}

		public Builder setSourceid(String sourceid) {
			askApplyReqEntity.sourceid = sourceid;
			return this;
		}
		
		public AskApplyReqEntity getAskApplyReqEntity() {
			return askApplyReqEntity;
		}

	}

	/**
	 * Android looks up this public static field named CREATOR to rebuild the entity from a parcel.
	 */
	public static final Parcelable.Creator<AskApplyReqEntity> CREATOR = new Parcelable.Creator<AskApplyReqEntity>() {
		@Override
		public AskApplyReqEntity createFromParcel(Parcel source) {
			// Starts from a new instance whose empty-string defaults are then overwritten by
			// whatever was parceled, nulls included.
			AskApplyReqEntity reqEntity = new AskApplyReqEntity();
			reqEntity.type = source.readInt();
			reqEntity.categoryid = source.readString();
			reqEntity.wxsyscode = source.readString();
			reqEntity.wxaccount = source.readString();
			reqEntity.wxalias = source.readString();
			reqEntity.tag = source.readString();
			reqEntity.logourl = source.readString();
			reqEntity.followurl = source.readString();
			reqEntity.city = source.readString();
			reqEntity.linkman = source.readString();
			reqEntity.qqnumber = source.readString();
			reqEntity.email = source.readString();
			reqEntity.mobilenumber = source.readString();
			reqEntity.siteurl = source.readString();
			reqEntity.description = source.readString();
			reqEntity.sourceid = source.readString();

			return reqEntity;
		}

		@Override
		public AskApplyReqEntity[] newArray(int size) {
			// Gives an array of nulls of the requested size for Parcel's array readers.
			return new AskApplyReqEntity[size];
		}
	};
}
