/*
 * Carries an article-list response. Gson fills success, data and total from the JSON keys of the
 * same names, and Parcelable lets the object be passed between Android components. writeToParcel
 * writes data, then success, then total. CREATOR reads them back in that order and gives them to
 * the nested Builder, which sets the fields of a new instance directly.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradavia.android.topnews.entity.base.BaseResultCodeEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ArticleListRespEntity extends BaseResultCodeEntity implements Parcelable {
    // 是否成功标识
    @SerializedName("success")
    boolean success;
    /**
     * This field has no initializer, so it is null when the JSON has no data key. After a Parcel
     * round trip it becomes an empty ArrayList, because writeList(null) records a negative count
     * and createFromParcel always starts from a new list.
     */
    @SerializedName("data")
    List<ArticleItemContaierRespEntity> data;
    // 列表数据总数
    @SerializedName("total")
    int     total;

    @Override
    public int describeContents() {
        return 0;
    }
    public List<ArticleItemContaierRespEntity> getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<ArticleItemContaierRespEntity> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: list, boxed Boolean, int. createFromParcel must read
        // the values in the same order, or each read takes another field's bytes.
        dest.writeList(this.data);
        dest.writeValue(this.success);
        dest.writeInt(this.total);
    }

    public static final Parcelable.Creator<ArticleListRespEntity> CREATOR = new Parcelable.Creator<ArticleListRespEntity>() {
          public ArticleListRespEntity[] newArray(int size) {
              return new ArticleListRespEntity[size];
          }

          public ArticleListRespEntity createFromParcel(Parcel source) {
              List<ArticleItemContaierRespEntity> data = new ArrayList<ArticleItemContaierRespEntity>();
              source.readList(data, ArticleItemRespEntity.class.getClassLoader());

              // writeValue stored success as a Boolean with a type tag, so readValue returns a
              // Boolean and the cast unboxes it. For example, true is written, Boolean.TRUE is
              // read, and true is assigned.
              boolean success = (boolean) source.readValue(Boolean.class.getClassLoader());

              int total = source.readInt();

              return new ArticleListRespEntity.Builder()
                      .setData(data)
                      .setSuccess(success)
                      .setTotal(total)
                      .getArticleListRespEntity();
          }
    };

    /*
     * 静态内部类
     */
    public static class Builder {
        /**
         * The getter hands back this same instance, so calling setters afterwards still changes
         * it.
         */
        private ArticleListRespEntity articleListRespEntity;

        public Builder() {
            articleListRespEntity = new ArticleListRespEntity();
        }

        public Builder setData(List<ArticleItemContaierRespEntity> data) {
            this.articleListRespEntity.data = data;
            return this;
        }

        public Builder setSuccess(boolean success) {
            this.articleListRespEntity.success = success;
            return this;
        }

        public Builder setTotal(int total) {
            this.articleListRespEntity.total = total;
            return this;
        }

        public ArticleListRespEntity getArticleListRespEntity() {
            return articleListRespEntity;
        }
    }
}
