/*
 * Describes one city record. Gson fills seven fields from JSON keys, and Parcelable flattens them
 * in declaration order. createFromParcel reads the seven values back in that order and sets them
 * through the nested Builder on a new instance. CityCurrentRespEntity embeds one of these and
 * restores it through this class's CREATOR.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * name, firstletter and flag start as "" and keep that value when the JSON has no matching key.
 * id, code, pcode and sort fall back to 0. flag is a String here, unlike the int flag of
 * ChannelItemRespEntity.
 */
public class CityItemRespEntity implements Parcelable {
    // 城市ID
    @SerializedName("id")
    int    id;
    // 城市编码
    @SerializedName("code")
    int    code;
    // 城市父编码
    @SerializedName("pcode")
    int    pcode;
    // 城市名称
    @SerializedName("name")
    String name           = "";
    // 城市首字母
    @SerializedName("firstletter")
    String firstletter    = "";
    // 标识
    @SerializedName("flag")
    String flag           = "";
    // 排序
    @SerializedName("sort")
    int    sort;

    /**
     * Returning 0 signals that no file descriptors are part of the flattened city.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public int getPcode() {
        return pcode;
    }

    public String getName() {
        return name;
    }

    public String getFirstletter() {
        return firstletter;
    }

    public String getFlag() {
        return flag;
    }

    public int getSort() {
        return sort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setPcode(int pcode) {
        this.pcode = pcode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is int, int, int, string, string, string, int. createFromParcel must use the
        // same sequence of readInt and readString calls.
        dest.writeInt(this.id);
        dest.writeInt(this.code);
        dest.writeInt(this.pcode);
        dest.writeString(this.name);
        dest.writeString(this.firstletter);
        dest.writeString(this.flag);
        dest.writeInt(this.sort);
    }

    public static final Parcelable.Creator<CityItemRespEntity> CREATOR = new Parcelable.Creator<CityItemRespEntity>() {
          public CityItemRespEntity[] newArray(int size) {
              return new CityItemRespEntity[size];
          }

          // Each read matches one write above. For example, the third readInt returns pcode, and
          // the first readString returns name.
          public CityItemRespEntity createFromParcel(Parcel source) {
              int id = source.readInt();

              int code = source.readInt();

              int pcode = source.readInt();

              String name = source.readString();

              String firstletter = source.readString();

              String flag = source.readString();

              int sort = source.readInt();

              // A null string read back through these Builder calls replaces the "" default of the
              // new instance.
              return new CityItemRespEntity.Builder()
                      .setId(id)
                      .setCode(code)
                      .setPcode(pcode)
                      .setName(name)
                      .setFirstletter(firstletter)
                      .setFlag(flag)
                      .setSort(sort)
                      .getCityItemRespEntity();
          }
    };

    /*
     * 静态内部类
     */
    public static class Builder {
        /**
         * This instance is created in the constructor and returned unchanged by
         * getCityItemRespEntity.
         */
        private CityItemRespEntity cityItemRespEntity;

        public Builder() {
            cityItemRespEntity = new CityItemRespEntity();
        }

        public Builder setId(int id) {
            this.cityItemRespEntity.id = id;
            return this;
        }

        public Builder setCode(int code) {
            this.cityItemRespEntity.code = code;
            return this;
        }

        public Builder setPcode(int pcode) {
            this.cityItemRespEntity.pcode = pcode;
            return this;
        }

        public Builder setName(String name) {
            this.cityItemRespEntity.name = name;
            return this;
        }

        public Builder setFirstletter(String firstletter) {
            this.cityItemRespEntity.firstletter = firstletter;
            return this;
        }

        public Builder setFlag(String flag) {
            this.cityItemRespEntity.flag = flag;
            return this;
        }

        public Builder setSort(int sort) {
            this.cityItemRespEntity.sort = sort;
            return this;
        }

        /**
         * The same object is returned on every call, so it is not copied.
         */
        public CityItemRespEntity getCityItemRespEntity() {
            return cityItemRespEntity;
        }
    }
}
