/*
 * Wraps a channel-list response: a success flag and a list of ChannelItemRespEntity parsed by Gson
 * from the data key. Parcelable writes the list first and success second. createFromParcel reads
 * in the same order, then builds the result with the nested Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChannelRespEntity implements Parcelable {
    @SerializedName("success")
    boolean                  success;
    @SerializedName("data")
    List<ChannelItemRespEntity> data;

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ChannelItemRespEntity> getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setData(List<ChannelItemRespEntity> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list comes first, then success as a boxed Boolean. Swapping these lines without
        // changing createFromParcel would make readList misread the Boolean's bytes.
        dest.writeList(this.data);
        dest.writeValue(this.success);
    }

    public static final Parcelable.Creator<ChannelRespEntity> CREATOR = new Parcelable.Creator<ChannelRespEntity>() {
          public ChannelRespEntity[] newArray(int size) {
              return new ChannelRespEntity[size];
          }

          public ChannelRespEntity createFromParcel(Parcel source) {
              List<ChannelItemRespEntity> data = new ArrayList<ChannelItemRespEntity>();
              // Each element's class is found through ChannelItemRespEntity's class loader, and
              // its CREATOR rebuilds it. A null list comes back as an empty ArrayList.
              source.readList(data, ChannelItemRespEntity.class.getClassLoader());

              // writeValue boxed a primitive, so readValue yields a non-null Boolean and the cast
              // unboxes it.
              boolean success = (boolean) source.readValue(Boolean.class.getClassLoader());

              return new ChannelRespEntity.Builder()
                      .setData(data)
                      .setSuccess(success)
                      .getChannelRespEntity();
          }
    };

    /*
     * 静态内部类
     */
    public static class Builder {
        /**
         * The Builder's only instance is created in its constructor and returned as is by
         * getChannelRespEntity.
         */
        private ChannelRespEntity channelRespEntity;

        public Builder() {
            channelRespEntity = new ChannelRespEntity();
        }

        public Builder setData(List<ChannelItemRespEntity> data) {
            this.channelRespEntity.data = data;
            return this;
        }

        public Builder setSuccess(boolean success) {
            this.channelRespEntity.success = success;
            return this;
        }

        public ChannelRespEntity getChannelRespEntity() {
            return channelRespEntity;
        }
    }
}
