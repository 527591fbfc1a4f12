/*
 * Holds one banner entry. Gson fills the ten fields from JSON keys, and Parcelable copies all ten
 * to and from a Parcel. writeToParcel and createFromParcel have to walk the fields in the same
 * order. The reader collects them into locals and builds the object with the nested Builder, whose
 * constructor creates a new instance carrying the field defaults. BannerResEntity holds a list of
 * these.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Every String field starts as "", so when the JSON has no key for one, its getter returns ""
 * rather than null. This works because Gson uses the implicit no-arg constructor and overwrites
 * only the keys it finds. operate, starttime and expiretime stay at 0 in that case.
 */
public class BannerItemResEntity implements Parcelable {
    // 新闻 ID
    @SerializedName("id")
    String id         = "";
    // 新闻标题
    @SerializedName("title")
    String title      = "";
    // 操作码
    @SerializedName("operate")
    int    operate;
    // 操作内容
    @SerializedName("operatecontent")
    String operatecontent = "";
    // banner图片地址（大）
    @SerializedName("largepic")
    String largepic       = "";
    // banner图片地址（小）
    @SerializedName("smallpic")
    String smallpic       = "";
    // 备注
    @SerializedName("remark")
    String remark         = "";
    // 动态banner描述
    @SerializedName("description")
    String description    = "";
    // 开始时间 时间戳
    @SerializedName("starttime")
    long   starttime;
    // 过期时间 时间戳
    @SerializedName("expiretime")
    long   expiretime;

    /**
     * Returning 0 tells Parcel that the flattened banner carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getOperate() {
        return operate;
    }

    public String getOperatecontent() {
        return operatecontent;
    }

    public String getLargepic() {
        return largepic;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public String getRemark() {
        return remark;
    }

    public String getDescription() {
        return description;
    }

    public long getStarttime() {
        return starttime;
    }

    public long getExpiretime() {
        return expiretime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setOperatecontent(String operatecontent) {
        this.operatecontent = operatecontent;
    }

    public void setLargepic(String largepic) {
        this.largepic = largepic;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setExpiretime(long expiretime) {
        this.expiretime = expiretime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null. A field set to null through a setter therefore comes back as
        // null after the round trip and does not revert to "".
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.operate);
        dest.writeString(this.operatecontent);
        dest.writeString(this.largepic);
        dest.writeString(this.smallpic);
        dest.writeString(this.remark);
        dest.writeString(this.description);
        // Ten values are written in field order, and the two timestamps go last as 8-byte longs.
        // When adding a field, put its write here and its read in createFromParcel at the same
        // position.
        dest.writeLong(this.starttime);
        dest.writeLong(this.expiretime);
    }

    public static final Parcelable.Creator<BannerItemResEntity> CREATOR = new Parcelable.Creator<BannerItemResEntity>() {
          public BannerItemResEntity[] newArray(int size) {
              return new BannerItemResEntity[size];
          }

          // Each read mirrors one write in writeToParcel: strings with readString, operate with
          // readInt, timestamps with readLong. Swapping a readInt and a readLong would shift every
          // later value.
          public BannerItemResEntity createFromParcel(Parcel source) {
              String id = source.readString();

              String title = source.readString();

              int operate = source.readInt();

              String operatecontent = source.readString();

              String largepic = source.readString();

              String smallpic = source.readString();

              String remark = source.readString();

              String description = source.readString();

              long starttime = source.readLong();

              long expiretime = source.readLong();

              // The values are assigned through the Builder, not the public setters. Each set call
              // overwrites the "" or 0 default of the new instance, including with null.
              return new BannerItemResEntity.Builder()
                      .setId(id)
                      .setTitle(title)
                      .setOperate(operate)
                      .setOperatecontent(operatecontent)
                      .setLargepic(largepic)
                      .setSmallpic(smallpic)
                      .setRemark(remark)
                      .setDescription(description)
                      .setStarttime(starttime)
                      .setExpiretime(expiretime)
                      .getBannerItemResEntity();
          }
    };

    /*
     * 静态内部类
     */
    public static class Builder {
        /**
         * This instance is created once per Builder and returned unchanged by
         * getBannerItemResEntity.
         */
        private BannerItemResEntity bannerItemResEntity;

        public Builder() {
            bannerItemResEntity = new BannerItemResEntity();
        }

        public Builder setId(String id) {
            this.bannerItemResEntity.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            this.bannerItemResEntity.title = title;
            return this;
        }

        public Builder setOperate(int operate) {
            this.bannerItemResEntity.operate = operate;
            return this;
        }

        public Builder setOperatecontent(String operatecontent) {
            this.bannerItemResEntity.operatecontent = operatecontent;
            return this;
        }

        public Builder setLargepic(String largepic) {
            this.bannerItemResEntity.largepic = largepic;
            return this;
        }

        public Builder setSmallpic(String smallpic) {
            this.bannerItemResEntity.smallpic = smallpic;
            return this;
        }

        public Builder setRemark(String remark) {
            this.bannerItemResEntity.remark = remark;
            return this;
        }

        public Builder setDescription(String description) {
            this.bannerItemResEntity.description = description;
            return this;
        }

        public Builder setStarttime(long starttime) {
            this.bannerItemResEntity.starttime = starttime;
            return this;
        }

        public Builder setExpiretime(long expiretime) {
            this.bannerItemResEntity.expiretime = expiretime;
            return this;
        }

        /**
         * The same object is returned each time, so a Builder reused after this call keeps
         * changing the banner it already handed out.
         */
        public BannerItemResEntity getBannerItemResEntity() {
            return bannerItemResEntity;
        }
    }
}
