/*
 * Wraps a list of ArticleSpecialItemRespEntity headline entries with a success flag and a total,
 * parsed from the "data", "success" and "total" JSON keys. Parceling writes the list, then the
 * flag, then the total, and CREATOR reads them in that order and rebuilds the object through
 * Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 头条数据实体包装类
 * 
 * 
 */
public class ArticleSpecialRespEntity implements Parcelable
{

    @SerializedName("data")
    List<ArticleSpecialItemRespEntity> data;
    @SerializedName("success")
    boolean success;
    /**
     * total is read from JSON independently, and this class never compares it with the list size.
     */
    @SerializedName("total")
    int total;

    public static final Parcelable.Creator<ArticleSpecialRespEntity> CREATOR = new Parcelable.Creator<ArticleSpecialRespEntity>()
    {

        @Override
        public ArticleSpecialRespEntity[] newArray(int size)
        {
            return new ArticleSpecialRespEntity[size];
        }

        @Override
        public ArticleSpecialRespEntity createFromParcel(Parcel in)
        {
            // readList fills the supplied list rather than returning one, using
            // ArticleSpecialItemRespEntity's class loader for each element. A null list written
            // earlier arrives as this empty ArrayList.
            List<ArticleSpecialItemRespEntity> data = new ArrayList<ArticleSpecialItemRespEntity>();
            in.readList(data, ArticleSpecialItemRespEntity.class
                    .getClassLoader());
            // The cast relies on writeToParcel storing the flag through writeValue, which keeps
            // its Boolean type tag.
            boolean success = (Boolean) in.readValue(Boolean.class
                    .getClassLoader());
            int total = in.readInt();
            return new Builder().setData(data).setSuccess(success)
                    .setTotal(total).getArticleSpecialRespEntity();
        }
    };

    public List<ArticleSpecialItemRespEntity> getData()
    {
        return data;
    }

    public boolean getSuccess()
    {
        return success;
    }

    public int getTotal()
    {
        return total;
    }

    public void setData(List<ArticleSpecialItemRespEntity> data)
    {
        this.data = data;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeList sends each element through writeValue, so every element has to be a type
        // Parcel can marshal, or the call throws a RuntimeException.
        dest.writeList(data);
        dest.writeValue(success);
        dest.writeInt(total);
    }

    public static class Builder
    {
        /**
         * Setters store references directly, including the data list, and the getter returns this
         * same object.
         */
        private ArticleSpecialRespEntity articleSpecialRespEntity = new ArticleSpecialRespEntity();

        public Builder setData(List<ArticleSpecialItemRespEntity> val)
        {
            articleSpecialRespEntity.data = val;
            return this;
        }

        public Builder setSuccess(boolean val)
        {
            articleSpecialRespEntity.success = val;
            return this;
        }

        public Builder setTotal(int val)
        {
            articleSpecialRespEntity.total = val;
            return this;
        }

        public ArticleSpecialRespEntity getArticleSpecialRespEntity()
        {
            return articleSpecialRespEntity;
        }
    }

}
