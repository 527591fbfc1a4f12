/*
 * Holds the data part of a recommended-app detail response. Gson fills the fields from the JSON
 * keys named in the SerializedName annotations, and the Parcelable half lets the same object cross
 * Android component boundaries. writeToParcel writes one int and then fifteen strings.
 * CREATOR.createFromParcel reads them back in that exact order and hands the values to the nested
 * Builder, which sets the fields of one fresh instance directly. A new field must go at the same
 * position in both writeToParcel and createFromParcel, or every later value is read into the wrong
 * field.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppRecommendDetailDataResEntity implements Parcelable {

    /**
     * 推荐应用详细内容实体-data
     */


    @SerializedName("id")
    int id;
    /**
     * Every String field except pkgname starts as the empty string. Gson creates the object
     * through the no-arg constructor, so a key missing from the JSON leaves "" rather than null.
     */
    @SerializedName("dnum")
    String dnum = "";
    @SerializedName("description")
    String description = "";
    @SerializedName("downurl")
    String downurl = "";
    @SerializedName("size")
    String size = "";
    @SerializedName("icon")
    String icon = "";
    @SerializedName("images")
    String images = "";
    @SerializedName("maxsdk")
    String maxsdk = "";
    @SerializedName("minsdk")
    String minsdk = "";
    @SerializedName("name")
    String name = "";
    /**
     * The JSON key is "pkn" while the field and its accessors use pkgname. This field has no
     * initializer, so it stays null when the key is absent.
     */
    @SerializedName("pkn")
    String pkgname;
    @SerializedName("tstart")
    String tstart = "";
    @SerializedName("vcode")
    String vcode = "";
    @SerializedName("version")
    String version = "";
    @SerializedName("lang")
    String lang = "";
    @SerializedName("introduction")
    String introduction = "";

    public int getId() {
        return id;
    }

    public String getDnum() {
        return dnum;
    }

    public String getDescription() {
        return description;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getSize() {
        return size;
    }

    public String getIcon() {
        return icon;
    }

    public String getImages() {
        return images;
    }

    public String getMaxsdk() {
        return maxsdk;
    }

    public String getMinsdk() {
        return minsdk;
    }

    public String getName() {
        return name;
    }

    public String getTstart() {
        return tstart;
    }

    public String getVcode() {
        return vcode;
    }

    public String getVersion() {
        return version;
    }

    public String getLang() {
        return lang;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPkgname() {
        return pkgname;
    }

    /**
     * Gson and the Builder both create instances through this constructor, so the field
     * initializers above are the starting values in both paths.
     */
    public AppRecommendDetailDataResEntity() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMaxsdk(String maxsdk) {
        this.maxsdk = maxsdk;
    }

    public void setMinsdk(String minsdk) {
        this.minsdk = minsdk;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTstart(String tstart) {
        this.tstart = tstart;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    /**
     * Factory the Android framework looks up to rebuild instances from a Parcel produced by
     * writeToParcel.
     */
    public static final Creator<AppRecommendDetailDataResEntity> CREATOR = new Creator<AppRecommendDetailDataResEntity>() {

        @Override
        public AppRecommendDetailDataResEntity[] newArray(int size) {
            // Returns an array of nulls of the requested length, for typed array reads from a
            // Parcel.
            return new AppRecommendDetailDataResEntity[size];
        }

        @Override
        public AppRecommendDetailDataResEntity createFromParcel(Parcel source) {
            // read in the same order as writeToParcel
            int id = source.readInt();
            // Parcel.readString returns null for a string that was written as null. A null pkgname
            // or any other null field therefore comes back as null, not "".
            String dnum = source.readString();
            String description = source.readString();
            String downurl = source.readString();
            String size = source.readString();
            String icon = source.readString();
            String images = source.readString();
            String maxsdk = source.readString();
            String minsdk = source.readString();
            String name = source.readString();
            String tstart = source.readString();
            String vcode = source.readString();
            String version = source.readString();
            String lang = source.readString();
            String introduction = source.readString();
            String pkgname = source.readString();
            // The Builder chain sets all sixteen fields on one new instance and returns it. The
            // setter order here does not matter; only the read order above does.
            return new Builder().setId(id).setDnum(dnum).setDescription(description).setDownurl(downurl)
                    .setSize(size).setIcon(icon).setImages(images).setMaxsdk(maxsdk).setMinsdk(minsdk)
                    .setName(name).setTstart(tstart).setVcode(vcode).setVersion(version).setLang(lang)
                    .setIntroduction(introduction).setPkgname(pkgname).getAppRecommendDetailDataResEntity();
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes define the wire format: id first, then the fifteen strings in this order.
        // Swapping two strings would silently exchange their values, because both reads have the
        // same type. flags goes unused since every field is a primitive or a String.
        dest.writeInt(this.id);
        dest.writeString(this.dnum);
        dest.writeString(this.description);
        dest.writeString(this.downurl);
        dest.writeString(this.size);
        dest.writeString(this.icon);
        dest.writeString(this.images);
        dest.writeString(this.maxsdk);
        dest.writeString(this.minsdk);
        dest.writeString(this.name);
        dest.writeString(this.tstart);
        dest.writeString(this.vcode);
        dest.writeString(this.version);
        dest.writeString(this.lang);
        dest.writeString(this.introduction);
        dest.writeString(this.pkgname);
    }

    /**
     * Fluent builder around a single instance created in its constructor. Each setter writes the
     * field directly and returns this.
     */
    public static class Builder {
        private AppRecommendDetailDataResEntity appRecommendDetailDataResEntity;

        public Builder() {
            appRecommendDetailDataResEntity = new AppRecommendDetailDataResEntity();
        }

        public Builder setId(int id) {
            this.appRecommendDetailDataResEntity.id = id;
            return this;
        }

        public Builder setDnum(String dnum) {
            this.appRecommendDetailDataResEntity.dnum = dnum;
            return this;
        }

        public Builder setDescription(String description) {
            this.appRecommendDetailDataResEntity.description = description;
            return this;
        }

        public Builder setDownurl(String downurl) {
            this.appRecommendDetailDataResEntity.downurl = downurl;
            return this;
        }

        public Builder setSize(String size) {
            this.appRecommendDetailDataResEntity.size = size;
            return this;
        }

        public Builder setIcon(String icon) {
            this.appRecommendDetailDataResEntity.icon = icon;
            return this;
        }

        public Builder setImages(String images) {
            this.appRecommendDetailDataResEntity.images = images;
            return this;
        }

        public Builder setMaxsdk(String maxsdk) {
            this.appRecommendDetailDataResEntity.maxsdk = maxsdk;
            return this;
        }

        public Builder setMinsdk(String minsdk) {
            this.appRecommendDetailDataResEntity.minsdk = minsdk;
            return this;
        }

        public Builder setName(String name) {
            this.appRecommendDetailDataResEntity.name = name;
            return this;
        }

        public Builder setTstart(String tstart) {
            this.appRecommendDetailDataResEntity.tstart = tstart;
            return this;
        }

        public Builder setVcode(String vcode) {
            this.appRecommendDetailDataResEntity.vcode = vcode;
            return this;
        }

        public Builder setVersion(String version) {
            this.appRecommendDetailDataResEntity.version = version;
            return this;
        }

        public Builder setLang(String lang) {
            this.appRecommendDetailDataResEntity.lang = lang;
            return this;
        }

        public Builder setIntroduction(String introduction) {
            this.appRecommendDetailDataResEntity.introduction = introduction;
            return this;
        }

        public Builder setPkgname(String pkgname) {
            this.appRecommendDetailDataResEntity.pkgname = pkgname;
            return this;
        }

        /**
         * Returns the instance held since construction, not a copy. Two calls return the same
         * object, and setters called afterwards still change it.
         */
        public AppRecommendDetailDataResEntity getAppRecommendDetailDataResEntity() {
            return appRecommendDetailDataResEntity;
        }
    }
}
