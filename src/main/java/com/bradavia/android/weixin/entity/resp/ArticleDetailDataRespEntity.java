/*
 * Holds the data part of an article detail response: text and metadata, counters, an embedded
 * author-info entity and a list of related articles. Gson maps each field from its annotated key.
 * writeToParcel and createFromParcel carry all seventeen fields in one fixed order: the nested
 * entity as a Parcelable and the related list through writeList. createFromParcel reads every
 * value first, then builds the result through the Builder, which writes the fields of one instance
 * directly.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailDataRespEntity implements Parcelable {

    /**
     * 文章内容实体-Data
     */

    @SerializedName("id")
    int id;
    @SerializedName("title")
    String title = "";
    /**
     * The JSON key is "publishdate" while the field and its accessors say createdate. The
     * annotation, not the field name, decides which key fills this field.
     */
    @SerializedName("publishdate")
    String createdate = "";
    @SerializedName("sourceurl")
    String sourceurl = "";
    @SerializedName("content")
    String content = "";
    /**
     * picList holds a single String, and this class does not split it into separate entries.
     */
    @SerializedName("piclist")
    String picList = "";
    @SerializedName("supportcount")
    int supportcount;

    @SerializedName("commentcount")
    int commentcount;

    /**
     * Nested entity parsed by Gson from the "wxuserinfo" object. It is parcelled with
     * writeParcelable, so a null value round-trips as null.
     */
    @SerializedName("wxuserinfo")
    MicrnoItemResEntity wxuserinfo;

    /**
     * A null related list comes back from a parcel round trip as an empty ArrayList, because
     * readList adds nothing for the -1 count Parcel writes for null.
     */
    @SerializedName("relatedlist")
    List<ArticleItemRespEntity> relatedlist;

    /**
     * iscomment and hasscribe are plain ints, copied as received; this class gives their values no
     * meaning.
     */
    @SerializedName("iscomment")
    int iscomment;

    /**
     * originalurl, flag, tag and articlemark have no initializer, unlike the earlier strings. They
     * are null whenever the JSON omits them and stay null through the parcel.
     */
    @SerializedName("originalurl")
    String originalurl;

    @SerializedName("hitcount")
    int hitcount;

    @SerializedName("hasscribe")
    int hasscribe;

    @SerializedName("flag")
    String flag;

    @SerializedName("tag")
    String tag;

    @SerializedName("articlemark")
    String articlemark;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public String getContent() {
        return content;
    }

    public int getSupportcount() {
        return supportcount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public String getPicList() {
        return picList;
    }

    public MicrnoItemResEntity getWxuserinfo() {
        return wxuserinfo;
    }

    public List<ArticleItemRespEntity> getRelatedlist() {
        return relatedlist;
    }

    public int getIscomment() {
        return iscomment;
    }

    public String getOriginalurl() {
        return originalurl;
    }

    public int getHitcount() {
        return hitcount;
    }

    public int getHasscribe() {
        return hasscribe;
    }

    public String getFlag() {
        return flag;
    }

    public String getTag() {
        return tag;
    }

    public String getArticlemark() {
        return articlemark;
    }

    public ArticleDetailDataRespEntity() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSupportcount(int supportcount) {
        this.supportcount = supportcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }

    public void setWxuserinfo(MicrnoItemResEntity wxuserinfo) {
        this.wxuserinfo = wxuserinfo;
    }

    public void setRelatedlist(List<ArticleItemRespEntity> relatedlist) {
        this.relatedlist = relatedlist;
    }

    public void setIscomment(int iscomment) {
        this.iscomment = iscomment;
    }

    public void setOriginalurl(String originalurl) {
        this.originalurl = originalurl;
    }

    public void setHitcount(int hitcount) {
        this.hitcount = hitcount;
    }

    public void setHasscribe(int hasscribe) {
        this.hasscribe = hasscribe;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setArticlemark(String articlemark) {
        this.articlemark = articlemark;
    }

    public static final Creator<ArticleDetailDataRespEntity> CREATOR = new Creator<ArticleDetailDataRespEntity>() {

        @Override
        public ArticleDetailDataRespEntity[] newArray(int size) {
            return new ArticleDetailDataRespEntity[size];
        }

        @Override
        public ArticleDetailDataRespEntity createFromParcel(Parcel source) {
            int id = source.readInt();
            String title = source.readString();
            String createdate = source.readString();
            String sourceurl = source.readString();
            String content = source.readString();
            int supportcount = source.readInt();
            int commentcount = source.readInt();
            String picList = source.readString();
            // readParcelable first reads the class name stored by writeParcelable, then uses the
            // given class loader to find that class's CREATOR. The cast narrows the result.
            MicrnoItemResEntity wxuserinfo = (MicrnoItemResEntity) source.readParcelable(MicrnoItemResEntity.class
                    .getClassLoader());
            // A fresh ArrayList is needed because readList appends into it. Elements are created
            // through the class loader of ArticleItemRespEntity.
            ArrayList<ArticleItemRespEntity> relatedlist = new ArrayList<ArticleItemRespEntity>();
            source.readList(relatedlist, ArticleItemRespEntity.class.getClassLoader());
            int iscomment = source.readInt();
            String originalurl = source.readString();
            int hitcount = source.readInt();
            int hasscribe = source.readInt();
            String flag = source.readString();
            String tag = source.readString();
            String articlemark = source.readString();
            // All seventeen values are read before any is set, so the order of the Builder chain
            // is free; only the read order above must mirror writeToParcel.
            return new Builder().setId(id).setTitle(title).setCreatedate(createdate).setSourceurl(sourceurl)
                    .setContent(content).setSupportcount(supportcount).setCommentcount(commentcount)
                    .setPicList(picList).setWxuserinfo(wxuserinfo).setRelatedlist(relatedlist)
                    .setIscomment(iscomment).setOriginalurl(originalurl).setHitcount(hitcount)
                    .setHasscribe(hasscribe).setFlag(flag).setTag(tag).setArticlemark(articlemark)
                    .getArticleDetailDataRespEntity();
        }
    };

    //@formatter:off
    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order: id, title, createdate, sourceurl, content, supportcount, commentcount,
        // picList, wxuserinfo, relatedlist, iscomment, originalurl, hitcount, hasscribe, flag,
        // tag, articlemark. This differs from the declaration order, since picList follows the two
        // counts here. createFromParcel must match it one for one.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.createdate);
        dest.writeString(this.sourceurl);
        dest.writeString(this.content);
        dest.writeInt(this.supportcount);
        dest.writeInt(this.commentcount);
        dest.writeString(this.picList);
        // flags is passed on to the nested entity's writeToParcel, so the caller's write flags
        // reach it as well.
        dest.writeParcelable(this.wxuserinfo, flags);
        dest.writeList(this.relatedlist);
        dest.writeInt(this.iscomment);
        dest.writeString(this.originalurl);
        dest.writeInt(this.hitcount);
        dest.writeInt(this.hasscribe);
        dest.writeString(this.flag);
        dest.writeString(this.tag);
        dest.writeString(this.articlemark);
    }
    //@formatter:on

    public static class Builder {
        /**
         * Created in the Builder's constructor and returned as-is by
         * getArticleDetailDataRespEntity, so the result is the same object, not a copy.
         */
        private ArticleDetailDataRespEntity articleDetailDataRespEntity;

        public Builder() {
            articleDetailDataRespEntity = new ArticleDetailDataRespEntity();
        }

        public Builder setId(int id) {
            this.articleDetailDataRespEntity.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.articleDetailDataRespEntity.title = title;
            return this;
        }

        public Builder setCreatedate(String createdate) {
            this.articleDetailDataRespEntity.createdate = createdate;
            return this;
        }

        public Builder setSourceurl(String sourceurl) {
            this.articleDetailDataRespEntity.sourceurl = sourceurl;
            return this;
        }

        public Builder setContent(String content) {
            this.articleDetailDataRespEntity.content = content;
            return this;
        }

        public Builder setSupportcount(int supportcount) {
            this.articleDetailDataRespEntity.supportcount = supportcount;
            return this;
        }

        public Builder setCommentcount(int commentcount) {
            this.articleDetailDataRespEntity.commentcount = commentcount;
            return this;
        }

        public Builder setPicList(String picList) {
            this.articleDetailDataRespEntity.picList = picList;
            return this;
        }

        public Builder setWxuserinfo(MicrnoItemResEntity wxuserinfo) {
            this.articleDetailDataRespEntity.wxuserinfo = wxuserinfo;
            return this;
        }

        public Builder setRelatedlist(List<ArticleItemRespEntity> relatedlist) {
            this.articleDetailDataRespEntity.relatedlist = relatedlist;
            return this;
        }

        public Builder setIscomment(int iscomment) {
            this.articleDetailDataRespEntity.iscomment = iscomment;
            return this;
        }

        public Builder setOriginalurl(String originalurl) {
            this.articleDetailDataRespEntity.originalurl = originalurl;
            return this;
        }

        public Builder setHitcount(int hitcount) {
            this.articleDetailDataRespEntity.hitcount = hitcount;
            return this;
        }

        public Builder setHasscribe(int hasscribe) {
            this.articleDetailDataRespEntity.hasscribe = hasscribe;
            return this;
        }

        public Builder setFlag(String flag) {
            this.articleDetailDataRespEntity.flag = flag;
            return this;
        }

        public Builder setTag(String tag) {
            this.articleDetailDataRespEntity.tag = tag;
            return this;
        }

        public Builder setArticlemark(String articlemark) {
            this.articleDetailDataRespEntity.articlemark = articlemark;
            return this;
        }

        public ArticleDetailDataRespEntity getArticleDetailDataRespEntity() {
            return articleDetailDataRespEntity;
        }
    }
}
