/*
 * Holds a response made of a success flag and one ArticleDetailDataRespEntity payload, taken from
 * the "success" and "data" JSON keys. The parcel form is the flag followed by the nested
 * Parcelable. CREATOR reads both in that order and builds the result through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 获取文章接结果对象
 * 
 * @ClassName ArticleDetailRespEntity
 * 
 */
public class ArticleDetailRespEntity implements Parcelable
{

    @SerializedName("success")
    boolean success;

    @SerializedName("data")
    ArticleDetailDataRespEntity data;

    public static final Parcelable.Creator<ArticleDetailRespEntity> CREATOR = new Parcelable.Creator<ArticleDetailRespEntity>()
    {
        @Override
        public ArticleDetailRespEntity[] newArray(int size)
        {
            return new ArticleDetailRespEntity[size];
        }

        @Override
        public ArticleDetailRespEntity createFromParcel(Parcel in)
        {
            // The cast works because writeToParcel stores the flag with writeValue, which records
            // it as a Boolean; reading it with another Parcel call would desynchronise the data
            // read that follows.
            boolean success = (Boolean) in.readValue(Boolean.class
                    .getClassLoader());
            // The payload is loaded with its own class's loader; if writeToParcel wrote null, this
            // yields null and getData returns null.
            ArticleDetailDataRespEntity data = in
                    .readParcelable(ArticleDetailDataRespEntity.class
                            .getClassLoader());
            return new Builder().setSuccess(success).setData(data)
                    .getArticleDetailRespEntity();
        }
    };

    public boolean getSuccess()
    {
        return success;
    }

    public ArticleDetailDataRespEntity getData()
    {
        return data;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public void setData(ArticleDetailDataRespEntity data)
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
        // Flag first, payload second: CREATOR depends on exactly this order, because Parcel stores
        // no field names.
        dest.writeValue(success);
        dest.writeParcelable(data, flags);
    }

    public static class Builder
    {
        /**
         * The wrapped instance exists from Builder construction onward, and
         * getArticleDetailRespEntity returns it without copying, so later setter calls modify the
         * returned object.
         */
        private ArticleDetailRespEntity articleDetailRespEntity = new ArticleDetailRespEntity();

        public Builder setSuccess(boolean val)
        {
            articleDetailRespEntity.success = val;
            return this;
        }

        public Builder setData(ArticleDetailDataRespEntity val)
        {
            articleDetailRespEntity.data = val;
            return this;
        }

        public ArticleDetailRespEntity getArticleDetailRespEntity()
        {
            return articleDetailRespEntity;
        }
    }
}
