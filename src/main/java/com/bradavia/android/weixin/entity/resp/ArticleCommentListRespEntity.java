/*
 * Carries a page of article comments: a success flag, the comment items and a total count, filled
 * by Gson and made Parcelable. The parcel layout is success (boxed), the list, then total.
 * createFromParcel reads the same sequence into a fresh ArrayList and hands the three values to
 * the Builder. Here the list sits between the two scalars, unlike AppRecommendResEntity, where
 * total precedes the list.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentListRespEntity implements Parcelable {

    /**
     * 获取文章评论列表响应实体
     */

    @SerializedName("success")
    boolean success;

    @SerializedName("data")
    List<ArticleCommentItemRespEntity> data;

    /**
     * total comes from its own JSON key, and nothing here compares it with data.size().
     */
    @SerializedName("total")
    int total;

    public boolean getSuccess() {
        return success;
    }

    public List<ArticleCommentItemRespEntity> getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public ArticleCommentListRespEntity() {
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<ArticleCommentItemRespEntity> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static final Creator<ArticleCommentListRespEntity> CREATOR = new Creator<ArticleCommentListRespEntity>() {
        @Override
        public ArticleCommentListRespEntity[] newArray(int size) {
            return new ArticleCommentListRespEntity[size];
        }

        @Override
        public ArticleCommentListRespEntity createFromParcel(Parcel source) {
            // The boolean was written with writeValue from a primitive, so readValue yields a
            // non-null Boolean and the unboxing cast cannot meet null.
            boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
            ArrayList<ArticleCommentItemRespEntity> data = new ArrayList<ArticleCommentItemRespEntity>();
            // A data list that was null when written comes back as an empty ArrayList. Parcel
            // writes -1 as the count for null, and readList then adds nothing.
            source.readList(data, ArticleCommentItemRespEntity.class.getClassLoader());
            int total = source.readInt();
            return new Builder().setSuccess(success).setData(data).setTotal(total)
                    .getArticleCommentListRespEntity();
        }
    };

    //@formatter:off
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.success);
        dest.writeList(this.data);
        dest.writeInt(this.total);
    }
    //@formatter:on

    public static class Builder {
        private ArticleCommentListRespEntity articleCommentListRespEntity;

        public Builder() {
            articleCommentListRespEntity = new ArticleCommentListRespEntity();
        }

        public Builder setSuccess(boolean success) {
            this.articleCommentListRespEntity.success = success;
            return this;
        }

        public Builder setData(List<ArticleCommentItemRespEntity> data) {
            this.articleCommentListRespEntity.data = data;
            return this;
        }

        public Builder setTotal(int total) {
            this.articleCommentListRespEntity.total = total;
            return this;
        }

        public ArticleCommentListRespEntity getArticleCommentListRespEntity() {
            return articleCommentListRespEntity;
        }
    }
}
