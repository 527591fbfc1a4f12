/*
 * Wraps the current-city response: a success flag and a single CityItemRespEntity parsed by Gson
 * from the data key. Parcelable writes the nested city with writeParcelable, then success.
 * createFromParcel reads both back in that order and builds the result with the nested Builder.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CityCurrentRespEntity implements Parcelable {
    @SerializedName("success")
    boolean          success;
    @SerializedName("data")
    CityItemRespEntity data;

    @Override
    public int describeContents() {
        return 0;
    }

    public CityItemRespEntity getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setData(CityItemRespEntity data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the city's class name before its fields. A null data writes only
        // a null marker, and readParcelable then returns null.
        dest.writeParcelable(this.data, flags);
        dest.writeValue(this.success);
    }

    public static final Parcelable.Creator<CityCurrentRespEntity> CREATOR = new Parcelable.Creator<CityCurrentRespEntity>() {
          public CityCurrentRespEntity[] newArray(int size) {
              return new CityCurrentRespEntity[size];
          }

          public CityCurrentRespEntity createFromParcel(Parcel source) {

              // The loader of CityItemRespEntity is used to find that class by the name recorded
              // at write time. Its CREATOR then rebuilds the city.
              CityItemRespEntity data = source.readParcelable(CityItemRespEntity.class
                      .getClassLoader());

              // success was written after the city, so it is read after it. The cast unboxes the
              // Boolean that writeValue stored from a primitive.
              boolean success = (boolean) source.readValue(Boolean.class.getClassLoader());

              return new CityCurrentRespEntity.Builder()
                      .setData(data)
                      .setSuccess(success)
                      .getCityCurrentRespEntity();
          }
    };

    /*
     * 静态内部类
     */
    public static class Builder {
        /**
         * getCityCurrentRespEntity returns this same object, so setters called after it still
         * change that object.
         */
        private CityCurrentRespEntity cityCurrentRespEntity;

        public Builder() {
            cityCurrentRespEntity = new CityCurrentRespEntity();
        }

        public Builder setData(CityItemRespEntity data) {
            this.cityCurrentRespEntity.data = data;
            return this;
        }

        public Builder setSuccess(boolean success) {
            this.cityCurrentRespEntity.success = success;
            return this;
        }

        public CityCurrentRespEntity getCityCurrentRespEntity() {
            return cityCurrentRespEntity;
        }
    }
}
