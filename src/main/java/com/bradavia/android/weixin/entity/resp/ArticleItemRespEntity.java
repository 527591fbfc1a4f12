/*
 * Holds one article list entry: an id, a title, a publish date, hit counts, picture strings, flag
 * and mark values, and a topic id. Gson maps it from JSON by the SerializedName keys. Parceling
 * writes all thirteen fields in declaration order, and CREATOR reads them back in that order.
 * CREATOR then sets every field through Builder, which replaces any initial defaults with the
 * parcelled values. The getters and setters only read and assign the fields, with no checks.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 文章列表实体
 * 
 * 
 */
public class ArticleItemRespEntity implements Parcelable
{
    @SerializedName("id")
    int id;
    /**
     * title, publishdate, largepic, smallpic and piclist start as empty strings. An object that
     * Gson builds from JSON missing one of these keys, or one made through Builder without calling
     * that setter, therefore reports "" rather than null.
     */
    @SerializedName("title")
    String title = "";
    @SerializedName("publishdate")
    String publishdate = "";
    /**
     * hitcount, dayhitcount and weekhitcount are independent ints that default to 0 when absent;
     * nothing in this class checks their signs or relates them to one another.
     */
    @SerializedName("hitcount")
    int hitcount;
    @SerializedName("largepic")
    String largepic = "";
    @SerializedName("smallpic")
    String smallpic = "";
    /**
     * piclist is kept as one String; this class never splits or parses it.
     */
    @SerializedName("piclist")
    String piclist = "";
    @SerializedName("dayhitcount")
    int dayhitcount;
    @SerializedName("weekhitcount")
    int weekhitcount;
    /**
     * Unlike the string fields above, flag and articlemark have no initial value, so they are null
     * when the JSON omits them or the Builder never sets them.
     */
    @SerializedName("flag")
    String flag;
    @SerializedName("contentmark")
    int contentmark;
    @SerializedName("articlemark")
    String articlemark;
    @SerializedName("topicid")
    int topicid;

    public static final Parcelable.Creator<ArticleItemRespEntity> CREATOR = new Parcelable.Creator<ArticleItemRespEntity>()
    {
        @Override
        public ArticleItemRespEntity[] newArray(int size)
        {
            return new ArticleItemRespEntity[size];
        }

        @Override
        public ArticleItemRespEntity createFromParcel(Parcel in)
        {
            // The reads follow writeToParcel one by one: int id, strings title and publishdate,
            // int hitcount, strings largepic, smallpic and piclist, ints dayhitcount and
            // weekhitcount, string flag, int contentmark, string articlemark, int topicid.
            // Inserting or moving a field on only one side shifts every later value, for example
            // reading an int where a string was written.
            int id = in.readInt();
            String title = in.readString();
            String publishdate = in.readString();
            int hitcount = in.readInt();
            String largepic = in.readString();
            String smallpic = in.readString();
            String piclist = in.readString();
            int dayhitcount = in.readInt();
            int weekhitcount = in.readInt();
            String flag = in.readString();
            int contentmark = in.readInt();
            String articlemark = in.readString();
            // This final int is the topicid written last by writeToParcel; it is held under the
            // local name bid until it is passed to setTopicid.
            int bid = in.readInt();

            // Because every setter is called, the empty-string defaults do not survive parceling:
            // a string written as null reads back as null and is stored as null.
            return new Builder().setId(id).setTitle(title)
                    .setPublishdate(publishdate).setHitcount(hitcount)
                    .setLargepic(largepic).setSmallpic(smallpic)
                    .setPiclist(piclist).setDayhitcount(dayhitcount)
                    .setWeekhitcount(weekhitcount).setFlag(flag)
                    .setContentmark(contentmark).setArticlemark(articlemark)
                    .setTopicid(bid).getArticleItemRespEntity();
        }
    };

    public int getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }

    public String getPublishdate()
    {
        return publishdate;
    }

    public int getHitcount()
    {
        return hitcount;
    }

    public String getLargepic()
    {
        return largepic;
    }

    public String getSmallpic()
    {
        return smallpic;
    }

    public String getPiclist()
    {
        return piclist;
    }

    public int getDayhitcount()
    {
        return dayhitcount;
    }

    public int getWeekhitcount()
    {
        return weekhitcount;
    }

    public String getFlag()
    {
        return flag;
    }

    public int getContentmark()
    {
        return contentmark;
    }

    public String getArticlemark()
    {
        return articlemark;
    }

    public int getTopicid()
    {
        return topicid;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setPublishdate(String publishdate)
    {
        this.publishdate = publishdate;
    }

    public void setHitcount(int hitcount)
    {
        this.hitcount = hitcount;
    }

    public void setLargepic(String largepic)
    {
        this.largepic = largepic;
    }

    public void setSmallpic(String smallpic)
    {
        this.smallpic = smallpic;
    }

    public void setPiclist(String piclist)
    {
        this.piclist = piclist;
    }

    public void setDayhitcount(int dayhitcount)
    {
        this.dayhitcount = dayhitcount;
    }

    public void setWeekhitcount(int weekhitcount)
    {
        this.weekhitcount = weekhitcount;
    }

    public void setFlag(String flag)
    {
        this.flag = flag;
    }

    public void setContentmark(int contentmark)
    {
        this.contentmark = contentmark;
    }

    public void setArticlemark(String articlemark)
    {
        this.articlemark = articlemark;
    }

    public void setTopicid(int topicid)
    {
        this.topicid = topicid;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // CREATOR mirrors this sequence exactly. A new field needs a write here and a read at the
        // same position there.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(publishdate);
        dest.writeInt(hitcount);
        dest.writeString(largepic);
        dest.writeString(smallpic);
        dest.writeString(piclist);
        dest.writeInt(dayhitcount);
        dest.writeInt(weekhitcount);
        dest.writeString(flag);
        dest.writeInt(contentmark);
        dest.writeString(articlemark);
        dest.writeInt(topicid);
    }

    public static class Builder
    {
        /**
         * All thirteen setters write into this one instance and return the Builder so calls can
         * chain.
         */
        private ArticleItemRespEntity articleItemRespEntity = new ArticleItemRespEntity();

        public Builder setId(int val)
        {
            articleItemRespEntity.id = val;
            return this;
        }

        public Builder setTitle(String val)
        {
            articleItemRespEntity.title = val;
            return this;
        }

        public Builder setPublishdate(String val)
        {
            articleItemRespEntity.publishdate = val;
            return this;
        }

        public Builder setHitcount(int val)
        {
            articleItemRespEntity.hitcount = val;
            return this;
        }

        public Builder setLargepic(String val)
        {
            articleItemRespEntity.largepic = val;
            return this;
        }

        public Builder setSmallpic(String val)
        {
            articleItemRespEntity.smallpic = val;
            return this;
        }

        public Builder setPiclist(String val)
        {
            articleItemRespEntity.piclist = val;
            return this;
        }

        public Builder setDayhitcount(int val)
        {
            articleItemRespEntity.dayhitcount = val;
            return this;
        }

        public Builder setWeekhitcount(int val)
        {
            articleItemRespEntity.weekhitcount = val;
            return this;
        }

        public Builder setFlag(String val)
        {
            articleItemRespEntity.flag = val;
            return this;
        }

        public Builder setContentmark(int val)
        {
            articleItemRespEntity.contentmark = val;
            return this;
        }

        public Builder setArticlemark(String val)
        {
            articleItemRespEntity.articlemark = val;
            return this;
        }

        public Builder setTopicid(int val)
        {
            articleItemRespEntity.topicid = val;
            return this;
        }

        /**
         * Returns the instance held since Builder creation; it is not copied, and any field never
         * set keeps its declared default.
         */
        public ArticleItemRespEntity getArticleItemRespEntity()
        {
            return articleItemRespEntity;
        }
    }

}
