/*
 * Holds one weekly special's details, filled by Gson from the JSON keys named in the annotations,
 * and lets it travel between Android components as a Parcelable. writeToParcel flattens the fields
 * in a fixed order. CREATOR reads them back in that same order and builds a new entity through the
 * nested Builder rather than the public setters. Both lists are written whole, so every element
 * must be a type a Parcel can write and restore with the given class loader.
 */
package com.bradavia.android.topnews.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 周刊详情(响应)实体bean
 */
public class WeeklySpecialDetailsRespEntity implements Parcelable {
    /**
     * Gson fills these fields by reflection from the matching JSON keys. The class has a
     * no-argument constructor, so the string fields start as "" and keep that value when a key is
     * missing from the response.
     */
    @SerializedName("id")
    int id;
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
     * The lists stay null until Gson or a setter assigns them, so the list getters can return null
     * on an entity that was never parceled.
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

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public void setHitcount(int hitcount) {
        this.hitcount = hitcount;
    }

    public void setSmallpic(String smallpic) {
        this.smallpic = smallpic;
    }

    public void setLargepic(String largepic) {
        this.largepic = largepic;
    }

    public void setpublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public List<MicrnoItemResEntity> getWxuserlist() {
        return wxuserlist;
    }

    public List<WeeklySpecialItemRespEntity> getPreviouslist() {
        return previouslist;
    }

    public void setWxuserlist(List<MicrnoItemResEntity> wxuserlist) {
        this.wxuserlist = wxuserlist;
    }

    public void setPreviouslist(List<WeeklySpecialItemRespEntity> previouslist) {
        this.previouslist = previouslist;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format: id, title, description, editor, hitcount, smallpic,
        // largepic, publishdate, then the two lists. createFromParcel reads by position, so adding
        // or moving a field here needs the same change there; otherwise, for example, hitcount
        // would be read from a string's bytes.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.editor);
        dest.writeInt(this.hitcount);
        dest.writeString(this.smallpic);
        dest.writeString(this.largepic);
        dest.writeString(this.publishdate);
        // writeList stores each element with a type marker, so every item must be a type Parcel
        // can write, such as a Parcelable.
        dest.writeList(wxuserlist);
        dest.writeList(previouslist);
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public
     * static final and named CREATOR.
     */
    public static final Creator<WeeklySpecialDetailsRespEntity> CREATOR = new Creator<WeeklySpecialDetailsRespEntity>() {

        @Override
        public WeeklySpecialDetailsRespEntity[] newArray(int size) {
            // Used when an array of these entities is unparceled.
            return new WeeklySpecialDetailsRespEntity[size];
        }

        @Override
        public WeeklySpecialDetailsRespEntity createFromParcel(Parcel source) {
            // These reads must mirror writeToParcel exactly, because ints and strings are taken by
            // position and nothing in the parcel marks which field comes next.
            int id = source.readInt();
            String title = source.readString();
            String description = source.readString();
            String editor = source.readString();
            int hitCount = source.readInt();
            String smallpic = source.readString();
            String largepic = source.readString();
            String publishdate = source.readString();
            // New ArrayLists receive the elements, so the rebuilt entity never shares list
            // instances with the sender. Passing the element class's loader lets those classes be
            // resolved.
            List<MicrnoItemResEntity> wxuserlist = new ArrayList<MicrnoItemResEntity>();
            source.readList(wxuserlist, MicrnoItemResEntity.class.getClassLoader());
            List<WeeklySpecialItemRespEntity> previouslist = new ArrayList<WeeklySpecialItemRespEntity>();
            source.readList(previouslist, WeeklySpecialItemRespEntity.class.getClassLoader());
            WeeklySpecialDetailsRespEntity entity =
                //@formatter:off
                    new WeeklySpecialDetailsRespEntity.Builder()  
                    .setId(id)
                    .setTitle(title)
                    .setDescription(description)
                    .setEditor(editor)
                    .setHitcount(hitCount)
                    .setSmallpic(smallpic)
                    .setLargepic(largepic)
                    .setPublishdate(publishdate)
                    .setWxuserlist(wxuserlist)
                    .setPreviouslist(previouslist)
                    .getWeeklySpecialDetailsRespEntity();
            //@formatter:on
            return entity;
        }
    };

    /**
     * Every setter writes straight into the single entity created up front and returns the builder
     * for chaining. getWeeklySpecialDetailsRespEntity returns that same instance on every call, so
     * setters called after it still change the object already handed out.
     */
    public static class Builder {
        private WeeklySpecialDetailsRespEntity weeklySpecialDetailsRespEntity = new WeeklySpecialDetailsRespEntity();

        public Builder setId(int id) {
            weeklySpecialDetailsRespEntity.id = id;
            return this;
        }

        public Builder setTitle(String title) {
            weeklySpecialDetailsRespEntity.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            weeklySpecialDetailsRespEntity.description = description;
            return this;
        }

        public Builder setEditor(String editor) {
            weeklySpecialDetailsRespEntity.editor = editor;
            return this;
        }

        public Builder setHitcount(int hitcount) {
            weeklySpecialDetailsRespEntity.hitcount = hitcount;
            return this;
        }

        public Builder setSmallpic(String smallpic) {
            weeklySpecialDetailsRespEntity.smallpic = smallpic;
            return this;
        }

        public Builder setLargepic(String largepic) {
            weeklySpecialDetailsRespEntity.largepic = largepic;
            return this;
        }

        public Builder setPublishdate(String publishdate) {
            weeklySpecialDetailsRespEntity.publishdate = publishdate;
            return this;
        }

        public Builder setWxuserlist(List<MicrnoItemResEntity> wxuserlist) {
            weeklySpecialDetailsRespEntity.wxuserlist = wxuserlist;
            return this;
        }

        public Builder setPreviouslist(List<WeeklySpecialItemRespEntity> previouslist) {
            weeklySpecialDetailsRespEntity.previouslist = previouslist;
            return this;
        }

        public WeeklySpecialDetailsRespEntity getWeeklySpecialDetailsRespEntity() {
            return weeklySpecialDetailsRespEntity;
        }
    }
}
