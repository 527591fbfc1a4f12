/*
 * Wraps a weekly-special list response, made of a success flag, a total and a list of items, for
 * Gson parsing and for passing through a Parcel. writeToParcel and CREATOR share one field order:
 * success, total, data. The nested Builder assembles the restored object.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 周刊（响应）实体bean
 */
public class WeeklySpecialRespEntity implements Parcelable {
    @SerializedName("success")
    boolean success;
    @SerializedName("total")
    int total;
    @SerializedName("data")
    List<WeeklySpecialItemRespEntity> data;

    public boolean getSuccess() {
        return success;
    }

    public int getTotal() {
        return total;
    }

    public List<WeeklySpecialItemRespEntity> getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<WeeklySpecialItemRespEntity> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue boxes the boolean and stores it with a type marker, unlike the plain writeInt
        // used for total. The reader must therefore use readValue, not readBoolean or readInt, for
        // this slot.
        dest.writeValue(success);
        dest.writeInt(this.total);
        dest.writeList(data);
    }

    public static final Creator<WeeklySpecialRespEntity> CREATOR = new Creator<WeeklySpecialRespEntity>() {

        @Override
        public WeeklySpecialRespEntity[] newArray(int size) {
            return new WeeklySpecialRespEntity[size];
        }

        @Override
        public WeeklySpecialRespEntity createFromParcel(Parcel source) {
            // readValue returns the boxed Boolean written above, and the cast unboxes it. This
            // read must come first to match writeToParcel.
            boolean success = (Boolean) source.readValue(Boolean.class.getClassLoader());
            int total = source.readInt();
            // data is read into a new ArrayList, so the restored entity never holds the sender's
            // list.
            List<WeeklySpecialItemRespEntity> data = new ArrayList<WeeklySpecialItemRespEntity>();
            source.readList(data, WeeklySpecialItemRespEntity.class.getClassLoader());
            WeeklySpecialRespEntity entity =
                //@formatter:off
                    new WeeklySpecialRespEntity.Builder()  
                    .setSuccess(success)
                    .setTotal(total)
                    .setData(data)
                    .getWeeklySpecialRespEntity();
            //@formatter:on
            return entity;
        }
    };

    /**
     * Every setter changes the one entity created here, and the getter returns that same instance
     * each time, so later setter calls also change an entity already returned.
     */
    public static class Builder {
        private WeeklySpecialRespEntity weeklySpecialRespEntity = new WeeklySpecialRespEntity();

        public Builder setSuccess(boolean success) {
            weeklySpecialRespEntity.success = success;
            return this;
        }

        public Builder setTotal(int total) {
            weeklySpecialRespEntity.total = total;
            return this;
        }

        public Builder setData(List<WeeklySpecialItemRespEntity> data) {
            weeklySpecialRespEntity.data = data;
            return this;
        }

        public WeeklySpecialRespEntity getWeeklySpecialRespEntity() {
            return weeklySpecialRespEntity;
        }
    }
}
