/*
 * Holds one headline item: an object id, a title, a picture string, an ad type and a sort index,
 * mapped by Gson from the SerializedName keys. It travels as a Parcelable whose layout is int,
 * string, string, int, int. CREATOR reads that layout back in the same order and builds the item
 * through Builder. The getters and setters plain-assign fields, and nothing here interprets adtype
 * or orders items by sortindex.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 头条实体
 * 
 * 
 */
public class ArticleSpecialAdItemRespEntity implements Parcelable
{
    /**
     * The three int fields default to 0 when their JSON keys are absent, while title and adpic
     * start as empty strings instead of null.
     */
    @SerializedName("objectid")
    int objectid;
    @SerializedName("title")
    String title = "";
    @SerializedName("adpic")
    String adpic = "";
    @SerializedName("adtype")
    int adtype;
    @SerializedName("sortindex")
    int sortindex;

    public static final Parcelable.Creator<ArticleSpecialAdItemRespEntity> CREATOR = new Parcelable.Creator<ArticleSpecialAdItemRespEntity>()
    {
        @Override
        public ArticleSpecialAdItemRespEntity[] newArray(int size)
        {
            return new ArticleSpecialAdItemRespEntity[size];
        }

        @Override
        public ArticleSpecialAdItemRespEntity createFromParcel(Parcel in)
        {
            // Only their position ties these reads to writeToParcel.
            int objectid = in.readInt();
            String title = in.readString();
            String adpic = in.readString();
            int adtype = in.readInt();
            int sortindex = in.readInt();
            // Every field is set from the parcel, so a title or adpic that was null when written
            // comes back null rather than the "" default.
            return new Builder().setObjectid(objectid).setTitle(title).setAdpic(adpic)
                    .setAdtype(adtype).setSortindex(sortindex)
                    .getArticleSpeicalAdItemRespEntity();
        }
    };

    public int getObjectid()
    {
        return objectid;
    }

    public String getTitle()
    {
        return title;
    }

    public String getAdpic()
    {
        return adpic;
    }

    public int getAdtype()
    {
        return adtype;
    }

    public int getSortindex()
    {
        return sortindex;
    }

    public void setObjectid(int objectid)
    {
        this.objectid = objectid;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setAdpic(String adpic)
    {
        this.adpic = adpic;
    }

    public void setAdtype(int adtype)
    {
        this.adtype = adtype;
    }

    public void setSortindex(int sortindex)
    {
        this.sortindex = sortindex;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Two ints surround the strings, so swapping adjacent writes of different types corrupts
        // every later read in CREATOR.
        dest.writeInt(objectid);
        dest.writeString(title);
        dest.writeString(adpic);
        dest.writeInt(adtype);
        dest.writeInt(sortindex);
    }

    public static class Builder
    {
        /**
         * The single instance built here is the one getArticleSpeicalAdItemRespEntity returns.
         * Setting a field on the Builder after that call also changes the returned item.
         */
        private ArticleSpecialAdItemRespEntity articleSpeicalAdItemRespEntity = new ArticleSpecialAdItemRespEntity();

        public Builder setObjectid(int val)
        {
            articleSpeicalAdItemRespEntity.objectid = val;
            return this;
        }

        public Builder setTitle(String val)
        {
            articleSpeicalAdItemRespEntity.title = val;
            return this;
        }

        public Builder setAdpic(String val)
        {
            articleSpeicalAdItemRespEntity.adpic = val;
            return this;
        }

        public Builder setAdtype(int val)
        {
            articleSpeicalAdItemRespEntity.adtype = val;
            return this;
        }

        public Builder setSortindex(int val)
        {
            articleSpeicalAdItemRespEntity.sortindex = val;
            return this;
        }

        /**
         * Returns the held instance without copying; fields whose setters were not called keep
         * their declared defaults of 0 or "".
         */
        public ArticleSpecialAdItemRespEntity getArticleSpeicalAdItemRespEntity()
        {
            return articleSpeicalAdItemRespEntity;
        }
    }

}
