/*
 * Wraps the recommended-app detail response: a success flag and the nested detail data object,
 * both filled by Gson and both carried through a Parcel. writeToParcel writes the flag as a boxed
 * value and then the nested entity. createFromParcel reads them in that order and assembles the
 * result through the Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppRecommendDetailResEntity implements Parcelable {
    @SerializedName("success")
    boolean success;
    @SerializedName("data")
    AppRecommendDetailDataResEntity data;

    public boolean getSuccess() {
        return success;
    }

    public AppRecommendDetailDataResEntity getData() {
        return data;
    }

    public AppRecommendDetailResEntity() {

    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(AppRecommendDetailDataResEntity data) {
        this.data = data;
    }

    public static final Creator<AppRecommendDetailResEntity> CREATOR = new Creator<AppRecommendDetailResEntity>() {
        @Override
        public AppRecommendDetailResEntity[] newArray(int size) {
            return new AppRecommendDetailResEntity[size];
        }

        @Override
        public AppRecommendDetailResEntity createFromParcel(Parcel source) {
            // writeValue received a boxed primitive, so the value read back is a non-null Boolean
            // and the unboxing cast cannot meet null.
            boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
            AppRecommendDetailDataResEntity data = source.readParcelable(AppRecommendDetailDataResEntity.class
                    .getClassLoader());
            return new Builder().setSuccess(success).setData(data).getAppRecommendDetailResEntity();
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.success);
        // writeParcelable stores the class name ahead of the object's own fields and accepts null.
        // For null, readParcelable returns null, so data stays null after the round trip.
        dest.writeParcelable(this.data, flags);
    }

    public static class Builder {
        private AppRecommendDetailResEntity appRecommendDetailResEntity;

        public Builder() {
            appRecommendDetailResEntity = new AppRecommendDetailResEntity();
        }

        public Builder setSuccess(boolean success) {
            this.appRecommendDetailResEntity.success = success;
            return this;
        }

        public Builder setData(AppRecommendDetailDataResEntity data) {
            this.appRecommendDetailResEntity.data = data;
            return this;
        }

        public AppRecommendDetailResEntity getAppRecommendDetailResEntity() {
            return appRecommendDetailResEntity;
        }
    }
}
