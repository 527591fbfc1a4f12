/*
 * Wraps one article entry together with its account information and an integer type, read from the
 * JSON keys "articleinfo", "accountinfo" and "type". The accessors use names that differ from the
 * fields: getWxuserinfo and setWxuserinfo reach accountinfo, and setArticlelist sets articleinfo.
 * The Builder repeats those names. Parceling writes the article, then the account, then the type,
 * and CREATOR reads them back in the same order before rebuilding through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 文章实体包装类
 * 
 * @ClassName ArticleItemContaierRespEntity
 * 
 */
public class ArticleItemContaierRespEntity implements Parcelable
{

    @SerializedName("articleinfo")
    ArticleItemRespEntity articleinfo;
    @SerializedName("accountinfo")
    MicrnoItemResEntity accountinfo;
    @SerializedName("type")
    int type;

    public static final Parcelable.Creator<ArticleItemContaierRespEntity> CREATOR = new Parcelable.Creator<ArticleItemContaierRespEntity>()
    {
        @Override
        public ArticleItemContaierRespEntity[] newArray(int size)
        {
            return new ArticleItemContaierRespEntity[size];
        }

        @Override
        public ArticleItemContaierRespEntity createFromParcel(Parcel in)
        {
            // Each nested object is read with the class loader of its own class. A null written by
            // writeParcelable comes back as null, so getArticleinfo and getWxuserinfo can both
            // return null.
            ArticleItemRespEntity art = in
                    .readParcelable(ArticleItemRespEntity.class
                            .getClassLoader());
            MicrnoItemResEntity accountinfo = in
                    .readParcelable(MicrnoItemResEntity.class.getClassLoader());
            // type is read last because writeToParcel writes it after both nested objects. When
            // the JSON has no "type" key, it stays at the int default of 0.
            int type = in.readInt();
            return new Builder().setArticlelist(art).setWxuserinfo(accountinfo)
                    .setType(type).getArticleItemContaierRespEntity();
        }
    };

    public ArticleItemRespEntity getArticleinfo()
    {
        return articleinfo;
    }

    public MicrnoItemResEntity getWxuserinfo()
    {
        return accountinfo;
    }

    public int getType()
    {
        return type;
    }

    public void setArticlelist(ArticleItemRespEntity articleinfo)
    {
        this.articleinfo = articleinfo;
    }

    public void setWxuserinfo(MicrnoItemResEntity accountinfo)
    {
        this.accountinfo = accountinfo;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The nested objects are written with writeParcelable, which records their class names so
        // that readParcelable in CREATOR can recreate them.
        dest.writeParcelable(articleinfo, flags);
        dest.writeParcelable(accountinfo, flags);
        dest.writeInt(type);
    }

    public static class Builder
    {
        /**
         * setArticlelist, setWxuserinfo and setType fill this single instance directly, and
         * getArticleItemContaierRespEntity returns it as is, not a copy.
         */
        private ArticleItemContaierRespEntity articleItemContaierRespEntity = new ArticleItemContaierRespEntity();

        public Builder setArticlelist(ArticleItemRespEntity val)
        {
            articleItemContaierRespEntity.articleinfo = val;
            return this;
        }

        public Builder setWxuserinfo(MicrnoItemResEntity val)
        {
            articleItemContaierRespEntity.accountinfo = val;
            return this;
        }

        public Builder setType(int val)
        {
            articleItemContaierRespEntity.type = val;
            return this;
        }

        public ArticleItemContaierRespEntity getArticleItemContaierRespEntity()
        {
            return articleItemContaierRespEntity;
        }
    }

}
