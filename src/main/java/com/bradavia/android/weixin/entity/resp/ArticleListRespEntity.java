/*
 * Top-level response for a list of ArticleItemContaierRespEntity entries, plus a success flag and
 * a total, parsed by Gson from "data", "success" and "total". It extends BaseResultCodeEntity, but
 * writeToParcel writes only the three fields declared here: the list, then the flag, then the
 * total. CREATOR reads them in that order and rebuilds the object through Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.weixin.entity.base.BaseResultCodeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页数据
 * 
 * @ClassName ArticleListRespEntity
 * 
 */
public class ArticleListRespEntity extends BaseResultCodeEntity implements
        Parcelable
{

    @SerializedName("data")
    List<ArticleItemContaierRespEntity> data;
    @SerializedName("success")
    boolean success;
    /**
     * total comes from its own JSON key, and nothing here ties it to data.size().
     */
    @SerializedName("total")
    int total;

    public static final Parcelable.Creator<ArticleListRespEntity> CREATOR = new Parcelable.Creator<ArticleListRespEntity>()
    {

        @Override
        public ArticleListRespEntity[] newArray(int size)
        {
            return new ArticleListRespEntity[size];
        }

        @Override
        public ArticleListRespEntity createFromParcel(Parcel in)
        {
            // readList appends into the list it is given, so a fresh ArrayList is made first, and
            // each element is restored with ArticleItemContaierRespEntity's class loader. A null
            // data list is written as a length of -1, which reads back no elements. For example,
            // null before parceling becomes an empty list afterwards, not null.
            List<ArticleItemContaierRespEntity> data = new ArrayList<ArticleItemContaierRespEntity>();
            in.readList(data, ArticleItemContaierRespEntity.class
                    .getClassLoader());
            // The flag was stored with writeValue as a boxed Boolean, which is why it is read with
            // readValue and cast back here.
            boolean success = (Boolean) in.readValue(Boolean.class
                    .getClassLoader());
            int total = in.readInt();
            return new Builder().setData(data).setSuccess(success)
                    .setTotal(total).getArticleListRespEntity();
        }
    };

    public List<ArticleItemContaierRespEntity> getData()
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

    public void setData(List<ArticleItemContaierRespEntity> data)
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
        // writeList passes each element to writeValue, which writes container entries as
        // Parcelables; the flag and total must follow in this order for CREATOR to line up.
        dest.writeList(data);
        dest.writeValue(success);
        dest.writeInt(total);
    }

    public static class Builder
    {
        /**
         * The setters assign the list reference itself, so the built object shares that list with
         * the caller.
         */
        private ArticleListRespEntity articleListRespEntity = new ArticleListRespEntity();

        public Builder setData(List<ArticleItemContaierRespEntity> val)
        {
            articleListRespEntity.data = val;
            return this;
        }

        public Builder setSuccess(boolean val)
        {
            articleListRespEntity.success = val;
            return this;
        }

        public Builder setTotal(int val)
        {
            articleListRespEntity.total = val;
            return this;
        }

        public ArticleListRespEntity getArticleListRespEntity()
        {
            return articleListRespEntity;
        }
    }

}
