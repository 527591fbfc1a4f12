/*
 * Holds one special issue's details as parsed by Gson through the SerializedName keys, and lets it
 * travel between Android components as a Parcelable. writeToParcel emits the eight scalar fields
 * and then the two lists in a fixed order. CREATOR reads them back in exactly that order and hands
 * them to the nested Builder, which fills a fresh instance field by field. Any field that is added
 * or reordered must change on both sides together, or every later value is read from the wrong
 * position.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 专刊详情实体类
 */
public class WeeklySpecialDetailsRespEntity implements Parcelable {

    @SerializedName("id")
    int id;
    /**
     * String fields start as empty strings, so an entity whose JSON lacks a key holds "" rather
     * than null; the two int fields default to 0.
     */
    @SerializedName("title")
    String title = "";
    @SerializedName("description")
    String description = "";
    @SerializedName("editor")
    String editor = "";
    @SerializedName("hitcount")
    int hitcount;
    @SerializedName("smallpic")
    String smallpic = "";
    @SerializedName("largepic")
    String largepic = "";
    @SerializedName("publishdate")
    String publishdate = "";
    /**
     * The two list fields have no initializer, so they stay null until Gson or a setter fills
     * them, and callers reading a freshly parsed entity should be ready for null.
     */
    @SerializedName("wxuserlist")
    List<MicrnoItemResEntity> wxuserlist;
    @SerializedName("previouslist")
    List<WeeklySpecialItemRespEntity> previouslist;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getEditor() {
        return editor;
    }

    public int getHitcount() {
        return hitcount;
    }

    public String getSmallpic() {
        return smallpic;
    }

    public String getLargepic() {
        return largepic;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setEditor(String value) {
        this.editor = value;
    }

    public void setHitcount(int value) {
        this.hitcount = value;
    }

    public void setSmallpic(String value) {
        this.smallpic = value;
    }

    public void setLargepic(String value) {
        this.largepic = value;
    }

    public void setpublishdate(String value) {
        this.publishdate = value;
    }

    public List<MicrnoItemResEntity> getWxuserlist() {
        return wxuserlist;
    }

    public List<WeeklySpecialItemRespEntity> getPreviouslist() {
        return previouslist;
    }

    public void setWxuserlist(List<MicrnoItemResEntity> value) {
        this.wxuserlist = value;
    }

    public void setPreviouslist(List<WeeklySpecialItemRespEntity> value) {
        this.previouslist = value;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The lists go through writeList, which writes each element with Parcel.writeValue, so every
     * element must be a type Parcel can write, such as a Parcelable. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(editor);
        dest.writeInt(hitcount);
        dest.writeString(smallpic);
        dest.writeString(largepic);
        dest.writeString(publishdate);
        dest.writeList(wxuserlist);
        dest.writeList(previouslist);
    }

    /**
     * Android looks up this static field by name to unparcel the type; newArray only allocates an
     * empty typed array of the requested size.
     */
    public final static Parcelable.Creator<WeeklySpecialDetailsRespEntity> CREATOR = new Creator<WeeklySpecialDetailsRespEntity>() {

        @Override
        public WeeklySpecialDetailsRespEntity[] newArray(int size) {
            return new WeeklySpecialDetailsRespEntity[size];
        }

        @Override
        public WeeklySpecialDetailsRespEntity createFromParcel(Parcel source) {
            // Reads in the order writeToParcel wrote: id, title, description, editor, hitcount,
            // smallpic, largepic, publishdate, then the two lists.
            int id = source.readInt();
            String title = source.readString();
            String description = source.readString();
            String editor = source.readString();
            int hitCount = source.readInt();
            String smallPic = source.readString();
            String largePic = source.readString();
            String publishDate = source.readString();
            // Each list is read into a newly created ArrayList, so the rebuilt entity always holds
            // non-null list references. The element class's loader is passed so that its instances
            // can be created while reading.
            List<MicrnoItemResEntity> wxUserList = new ArrayList<MicrnoItemResEntity>();
            source.readList(wxUserList, MicrnoItemResEntity.class.getClassLoader());
            List<WeeklySpecialItemRespEntity> preList = new ArrayList<WeeklySpecialItemRespEntity>();
            source.readList(preList, WeeklySpecialItemRespEntity.class.getClassLoader());
            return new Builder().setId(id).setTitle(title).setDescription(description)
                .setEditor(editor).setHitcount(hitCount).setSmallpic(smallPic).setLargepic(largePic)
                .setPublishdate(publishDate).setWxuserlist(wxUserList).setPreviouslist(preList)
                .getWeeklySpecialDetailsRespEntity();
        }
    };

    /**
     * Fills a single instance, created in the constructor, by writing its fields directly; each
     * setter returns the builder for chaining. getWeeklySpecialDetailsRespEntity hands out that
     * same instance without copying, so setters called afterwards still change the object already
     * returned.
     */
    public static class Builder {

        private WeeklySpecialDetailsRespEntity weeklySpecialDetailsRespEntity;

        public Builder() {
            weeklySpecialDetailsRespEntity = new WeeklySpecialDetailsRespEntity();
        }

        public Builder setId(int value) {
            this.weeklySpecialDetailsRespEntity.id = value;
            return this;
        }

        public Builder setTitle(String value) {
            this.weeklySpecialDetailsRespEntity.title = value;
            return this;
        }

        public Builder setDescription(String value) {
            this.weeklySpecialDetailsRespEntity.description = value;
            return this;
        }

        public Builder setEditor(String value) {
            this.weeklySpecialDetailsRespEntity.editor = value;
            return this;
        }

        public Builder setHitcount(int value) {
            this.weeklySpecialDetailsRespEntity.hitcount = value;
            return this;
        }

        public Builder setSmallpic(String value) {
            this.weeklySpecialDetailsRespEntity.smallpic = value;
            return this;
        }

        public Builder setLargepic(String value) {
            this.weeklySpecialDetailsRespEntity.largepic = value;
            return this;
        }

        public Builder setPublishdate(String value) {
            this.weeklySpecialDetailsRespEntity.publishdate = value;
            return this;
        }

        public Builder setWxuserlist(List<MicrnoItemResEntity> value) {
            this.weeklySpecialDetailsRespEntity.wxuserlist = value;
            return this;
        }

        public Builder setPreviouslist(List<WeeklySpecialItemRespEntity> value) {
            this.weeklySpecialDetailsRespEntity.previouslist = value;
            return this;
        }

        public WeeklySpecialDetailsRespEntity getWeeklySpecialDetailsRespEntity() {
            return weeklySpecialDetailsRespEntity;
        }
    }
}
