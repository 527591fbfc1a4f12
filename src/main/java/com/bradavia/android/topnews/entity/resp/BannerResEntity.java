/*
 * Wraps a banner response: a success flag plus a list of BannerItemResEntity parsed by Gson from
 * the data key. For Parcelable it writes success first and then the list, unlike
 * ArticleListRespEntity and ChannelRespEntity. createFromParcel reads back in that same order and
 * assembles the result through the nested Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * data has no initializer and stays null when the JSON has no data key. success defaults to false.
 */
public class BannerResEntity implements Parcelable {
    // 是否成功标识
    @SerializedName("success")
    boolean success;
    // json str：
    // [{"id": "新闻ID","title": "标题","operate":
    // "操作","operatecontent": "备注","largepic": "大图地址","smallpic":
    // "小图地址","remark": "备注","description": "动态banner描述"
    // ,"starttime":"开始时间","expiretime":"过期时间"}
    // ]
    @SerializedName("data")
    List<BannerItemResEntity> data;

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean getSuccess() {
        return success;
    }

    public List<BannerItemResEntity> getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(List<BannerItemResEntity> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // success goes in as a boxed Boolean and is followed by the list. createFromParcel reads
        // in this same order.
        dest.writeValue(this.success);
        dest.writeList(this.data);
    }

    public static final Parcelable.Creator<BannerResEntity> CREATOR = new Parcelable.Creator<BannerResEntity>() {
          public BannerResEntity[] newArray(int size) {
              return new BannerResEntity[size];
          }

          public BannerResEntity createFromParcel(Parcel source) {
              // The value was written through writeValue from a primitive, so it is never null
              // here, and the cast unboxes it without failing.
              boolean success = (boolean) source.readValue(Boolean.class.getClassLoader());

              List<BannerItemResEntity> data = new ArrayList<BannerItemResEntity>();
              // readList appends each element into the new list, finding the element class through
              // BannerItemResEntity's class loader. A null list written earlier comes back empty,
              // not null.
              source.readList(data, BannerItemResEntity.class.getClassLoader());

              return new BannerResEntity.Builder()
                      .setSuccess(success)
                      .setData(data)
                      .getBannerResEntity();
          }
    };

    /*
     * 静态内部类
     */
    public static class Builder {
        /**
         * Each Builder owns one new BannerResEntity, which getBannerResEntity returns.
         */
        private BannerResEntity bannerResEntity;

        public Builder() {
            bannerResEntity = new BannerResEntity();
        }

        public Builder setSuccess(boolean success) {
            this.bannerResEntity.success = success;
            return this;
        }

        public Builder setData(List<BannerItemResEntity> data) {
            this.bannerResEntity.data = data;
            return this;
        }

        public BannerResEntity getBannerResEntity() {
            return bannerResEntity;
        }
    }
}
