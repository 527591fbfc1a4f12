/*
 * Holds a recommended-app list response: the item list, a total count and a success flag, mapped
 * from JSON by Gson and made Parcelable. The parcel layout is success, total, then the list.
 * createFromParcel reads back in that order into a new ArrayList and passes all three values to
 * the Builder. Only writeToParcel's order counts, not the order the fields are declared in.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppRecommendResEntity implements Parcelable {

    /**
     * 推荐应用列表实体-Json
     */

    @SerializedName("data")
    List<AppRecommendItemResEntity> data;

    /**
     * total is read from its own key, separately from data, and nothing here ties it to
     * data.size().
     */
    @SerializedName("total")
    int total;

    @SerializedName("success")
    boolean success;

    public boolean getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public List<AppRecommendItemResEntity> getData() {
        return data;
    }


    public AppRecommendResEntity() {

    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<AppRecommendItemResEntity> data) {
        this.data = data;
    }

    public static final Creator<AppRecommendResEntity> CREATOR = new Creator<AppRecommendResEntity>() {
        @Override
        public AppRecommendResEntity[] newArray(int size) {
            return new AppRecommendResEntity[size];
        }

        @Override
        public AppRecommendResEntity createFromParcel(Parcel source) {
            boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
            int total = source.readInt();
            // readList appends into the supplied list. If data was null when written, Parcel
            // stored a count of -1, and this reads back as an empty list rather than null.
            ArrayList<AppRecommendItemResEntity> data = new ArrayList<AppRecommendItemResEntity>();
            source.readList(data, AppRecommendItemResEntity.class.getClassLoader());
            return new Builder().setSuccess(success).setTotal(total).setData(data).getAppRecommendResEntity();
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.success);
        dest.writeInt(this.total);
        // writeList writes each element with writeValue, so the elements must be a type Parcel can
        // write, such as a Parcelable.
        dest.writeList(this.data);
    }

    public static class Builder {
        private AppRecommendResEntity appRecommendResEntity;

        public Builder() {
            appRecommendResEntity = new AppRecommendResEntity();
        }

        public Builder setSuccess(boolean success) {
            this.appRecommendResEntity.success = success;
            return this;
        }

        public Builder setTotal(int total) {
            this.appRecommendResEntity.total = total;
            return this;
        }

        public Builder setData(List<AppRecommendItemResEntity> data) {
            this.appRecommendResEntity.data = data;
            return this;
        }

        public AppRecommendResEntity getAppRecommendResEntity() {
            return appRecommendResEntity;
        }
    }
}
