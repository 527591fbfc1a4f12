/*
 * Wraps a list response for special issues: a success flag, a total count and a page of item
 * entities, mapped by Gson and passed between components as a Parcelable. writeToParcel and
 * CREATOR must keep the same order of flag, total and list, and CREATOR rebuilds the object
 * through the nested Builder.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 专刊响应实体类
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

    public void setSuccess(boolean value) {
        this.success = value;
    }

    public void setTotal(int value) {
        this.total = value;
    }

    public void setData(List<WeeklySpecialItemRespEntity> value) {
        this.data = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is autoboxed and written with writeValue, which adds a type tag, so
        // createFromParcel must read it back with readValue rather than a plain int read.
        dest.writeValue(success);
        dest.writeInt(total);
        dest.writeList(data);
    }

    public final static Parcelable.Creator<WeeklySpecialRespEntity> CREATOR = new Creator<WeeklySpecialRespEntity>() {

        @Override
        public WeeklySpecialRespEntity[] newArray(int size) {
            return new WeeklySpecialRespEntity[size];
        }

        @Override
        public WeeklySpecialRespEntity createFromParcel(Parcel source) {
            // readValue returns an Object that is cast and unboxed; writeToParcel always writes a
            // boxed primitive here, so the value read is never null.
            boolean success = ((boolean) source.readValue(Boolean.class.getClassLoader()));
            int total = source.readInt();
            // The elements go into a new ArrayList, so the rebuilt entity's data is never null.
            List<WeeklySpecialItemRespEntity> data = new ArrayList<WeeklySpecialItemRespEntity>();
            source.readList(data, WeeklySpecialItemRespEntity.class.getClassLoader());
            return new Builder().setSuccess(success).setTotal(total).setData(data)
                .getWeeklySpecialRespEntity();
        }
    };

    /**
     * Writes into one instance made in its constructor and returns that same instance, uncopied,
     * from getWeeklySpecialRespEntity.
     */
    public static class Builder {

        private WeeklySpecialRespEntity weeklySpecialRespEntity;

        public Builder() {
            weeklySpecialRespEntity = new WeeklySpecialRespEntity();
        }

        public Builder setSuccess(boolean value) {
            this.weeklySpecialRespEntity.success = value;
            return this;
        }

        public Builder setTotal(int value) {
            this.weeklySpecialRespEntity.total = value;
            return this;
        }

        public Builder setData(List<WeeklySpecialItemRespEntity> value) {
            this.weeklySpecialRespEntity.data = value;
            return this;
        }

        public WeeklySpecialRespEntity getWeeklySpecialRespEntity() {
            return weeklySpecialRespEntity;
        }
    }
}
