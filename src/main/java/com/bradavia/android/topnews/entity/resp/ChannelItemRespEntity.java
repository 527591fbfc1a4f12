/*
 * Describes one channel entry. Gson fills eight fields from JSON keys, and Parcelable copies them
 * in declaration order. createFromParcel reads the eight values back in that exact order and sets
 * them through the nested Builder. ChannelRespEntity holds a list of these, and its Parcel reader
 * uses this class's loader to rebuild each element.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * id has no initializer, so it is null when the JSON has no id key. name, aliasname and
 * fragmentname start as "", and the four ints start at 0.
 */
public class ChannelItemRespEntity implements Parcelable {
    // ID
    @SerializedName("id")
    String id      ;
    // 频道名称
    @SerializedName("name")
    String name        = "";
    // 频道别名
    @SerializedName("aliasname")
    String aliasname   = "";
    // 标识
    @SerializedName("flag")
    int    flag;
    // 排序
    @SerializedName("sort")
    int    sort;
    // 默认是否选中
    @SerializedName("isSelected")
    int    isSelected;
    // 对应FragmentName
    @SerializedName("fragmentname")
    String fragmentname   = "";
    // 频道类型
    @SerializedName("type")
    int    type;

    /**
     * Returning 0 means the flattened channel has no file descriptors for Parcel to treat
     * specially.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAliasname() {
        return aliasname;
    }

    public int getFlag() {
        return flag;
    }

    public int getSort() {
        return sort;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public int getType() {
        return type;
    }

    public String getFragmentname() {
        return fragmentname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAliasname(String aliasname) {
        this.aliasname = aliasname;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFragmentname(String fragmentname) {
        this.fragmentname = fragmentname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is string, string, string, int, int, int, string, int. type is declared last
        // in the class but is written after fragmentname here, which matches the getter order, not
        // the declaration. createFromParcel follows this same sequence.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.aliasname);
        dest.writeInt(this.flag);
        dest.writeInt(this.sort);
        dest.writeInt(this.isSelected);
        dest.writeString(this.fragmentname);
        dest.writeInt(this.type);
    }

    public static final Parcelable.Creator<ChannelItemRespEntity> CREATOR = new Parcelable.Creator<ChannelItemRespEntity>() {
          public ChannelItemRespEntity[] newArray(int size) {
              return new ChannelItemRespEntity[size];
          }

          // The reads mirror writeToParcel one for one. A null id written earlier comes back as
          // null from readString.
          public ChannelItemRespEntity createFromParcel(Parcel source) {
              String id = source.readString();

              String name = source.readString();

              String aliasname = source.readString();

              int flag = source.readInt();

              int sort = source.readInt();

              int isSelected = source.readInt();

              String fragmentname = source.readString();

              int type = source.readInt();

              // The values are applied through the Builder. A null string read from the Parcel
              // replaces the "" default of the new instance.
              return new ChannelItemRespEntity.Builder()
                      .setId(id)
                      .setName(name)
                      .setAliasname(aliasname)
                      .setFlag(flag)
                      .setSort(sort)
                      .setIsSelected(isSelected)
                      .setFragmentname(fragmentname)
                      .setType(type)
                      .getChannelItemRespEntity();
          }
    };

    /*
     * 静态内部类
     */
    public static class Builder {
        /**
         * This instance is created in the constructor and returned unchanged by
         * getChannelItemRespEntity, so later setter calls still change that returned object.
         */
        private ChannelItemRespEntity channelItemRespEntity;

        public Builder() {
            channelItemRespEntity = new ChannelItemRespEntity();
        }

        public Builder setId(String id) {
            this.channelItemRespEntity.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.channelItemRespEntity.name = name;
            return this;
        }

        public Builder setAliasname(String aliasname) {
            this.channelItemRespEntity.aliasname = aliasname;
            return this;
        }

        public Builder setFlag(int flag) {
            this.channelItemRespEntity.flag = flag;
            return this;
        }

        public Builder setSort(int sort) {
            this.channelItemRespEntity.sort = sort;
            return this;
        }

        public Builder setIsSelected(int isSelected) {
            this.channelItemRespEntity.isSelected = isSelected;
            return this;
        }

        public Builder setFragmentname(String fragmentname) {
            this.channelItemRespEntity.fragmentname = fragmentname;
            return this;
        }

        public Builder setType(int type) {
            this.channelItemRespEntity.type = type;
            return this;
        }

        public ChannelItemRespEntity getChannelItemRespEntity() {
            return channelItemRespEntity;
        }
    }
}
