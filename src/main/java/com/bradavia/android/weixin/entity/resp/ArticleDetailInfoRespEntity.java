/*
 * Carries one response made of a success flag and an ArticleDetailInfoDataRespEntity payload. Gson
 * fills it from the "success" and "data" keys, and Android passes it between components as a
 * Parcelable. writeToParcel writes the flag and then the payload. CREATOR reads them back in that
 * same order and assembles a fresh instance through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取文章接结果对象
 * 
 * @ClassName ArticleDetailInfoRespEntity
 * 
 */
public class ArticleDetailInfoRespEntity implements Parcelable
{
    @SerializedName("success")
    boolean success;
    @SerializedName("data")
    ArticleDetailInfoDataRespEntity data;

    public static final Parcelable.Creator<ArticleDetailInfoRespEntity> CREATOR = new Parcelable.Creator<ArticleDetailInfoRespEntity>()
    {
        @Override
        public ArticleDetailInfoRespEntity[] newArray(int size)
        {
            return new ArticleDetailInfoRespEntity[size];
        }

        @Override
        public ArticleDetailInfoRespEntity createFromParcel(Parcel in)
        {
            // writeValue boxes the flag into a Boolean and writes a type tag before it, so
            // readValue returns a Boolean here and the cast can unbox it; the flag must be read
            // this way for the payload read after it to start at the right place.
            boolean success = (Boolean) in.readValue(Boolean.class
                    .getClassLoader());
            // A null payload written by writeParcelable reads back as null, so getData can return
            // null after a round trip.
            ArticleDetailInfoDataRespEntity data = in
                    .readParcelable(ArticleDetailInfoDataRespEntity.class
                            .getClassLoader());
            return new Builder().setSuccess(success).setData(data)
                    .getArticleDetailInfoRespEntity();
        }
    };

    public boolean getSuccess()
    {
        return success;
    }

    public ArticleDetailInfoDataRespEntity getData()
    {
        return data;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public void setData(ArticleDetailInfoDataRespEntity data)
    {
        this.data = data;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(success);
        dest.writeParcelable(data, flags);
    }

    public static class Builder
    {
        /**
         * The Builder creates one instance up front and each setter writes straight into it; the
         * getter hands back that same object, so setters called afterwards still change it.
         */
        private ArticleDetailInfoRespEntity articleDetailInfoRespEntity = new ArticleDetailInfoRespEntity();

        public Builder setSuccess(boolean val)
        {
            articleDetailInfoRespEntity.success = val;
            return this;
        }

        public Builder setData(ArticleDetailInfoDataRespEntity val)
        {
            articleDetailInfoRespEntity.data = val;
            return this;
        }

        public ArticleDetailInfoRespEntity getArticleDetailInfoRespEntity()
        {
            return articleDetailInfoRespEntity;
        }
    }

}
