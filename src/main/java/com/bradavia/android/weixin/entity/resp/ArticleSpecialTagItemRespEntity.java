/*
 * Pairs a tag id with a tag name, read from the "tagid" and "tagname" JSON keys, and parcels them
 * as an int followed by a string that CREATOR reads back through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 文章标签实体
 * 
 * 
 */
public class ArticleSpecialTagItemRespEntity implements Parcelable
{
    @SerializedName("tagid")
    int tagid;
    /**
     * tagname starts as "", so a JSON object without that key yields an empty name rather than
     * null.
     */
    @SerializedName("tagname")
    String tagname = "";

    public static final Parcelable.Creator<ArticleSpecialTagItemRespEntity> CREATOR = new Parcelable.Creator<ArticleSpecialTagItemRespEntity>()
    {
        @Override
        public ArticleSpecialTagItemRespEntity[] newArray(int size)
        {
            return new ArticleSpecialTagItemRespEntity[size];
        }

        @Override
        public ArticleSpecialTagItemRespEntity createFromParcel(Parcel in)
        {
            // The int must be read before the string, matching writeToParcel. The locals id and
            // name become tagid and tagname; a null name that was written reads back as null.
            int id = in.readInt();
            String name = in.readString();
            return new Builder().setTagid(id).setTagname(name)
                    .getArticleSpeicalTagItemRespEntity();
        }
    };

    public int getTagid()
    {
        return tagid;
    }

    public String getTagname()
    {
        return tagname;
    }

    public void setTagid(int tagid)
    {
        this.tagid = tagid;
    }

    public void setTagname(String tagname)
    {
        this.tagname = tagname;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(tagid);
        dest.writeString(tagname);
    }

    public static class Builder
    {
        /**
         * The Builder fills this one instance, and getArticleSpeicalTagItemRespEntity returns it
         * without copying.
         */
        private ArticleSpecialTagItemRespEntity articleSpeicalTagItemRespEntity = new ArticleSpecialTagItemRespEntity();

        public Builder setTagid(int val)
        {
            articleSpeicalTagItemRespEntity.tagid = val;
            return this;
        }

        public Builder setTagname(String val)
        {
            articleSpeicalTagItemRespEntity.tagname = val;
            return this;
        }

        public ArticleSpecialTagItemRespEntity getArticleSpeicalTagItemRespEntity()
        {
            return articleSpeicalTagItemRespEntity;
        }
    }

}
