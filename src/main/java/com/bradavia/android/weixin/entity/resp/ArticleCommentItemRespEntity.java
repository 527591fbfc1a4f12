/*
 * Represents one article comment, both as received in JSON and as passed through a Parcel. Gson
 * fills the seven fields from their keys. writeToParcel writes id, nickname, avatarurl,
 * createdate, supportcount, content and uid, and createFromParcel reads them back in that order,
 * which is not the order the fields are declared in. The Builder assembles the rebuilt instance by
 * writing the fields directly.
 */
package com.bradavia.android.weixin.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleCommentItemRespEntity implements Parcelable {

    /**
     * 获取文章评论项实体
     */


    @SerializedName("uid")
    int uid;

    @SerializedName("id")
    int id;

    /**
     * The string fields default to "", so a comment whose JSON omits nickname, avatarurl,
     * createdate or content yields an empty string rather than null. The int fields default to 0.
     */
    @SerializedName("nickname")
    String nickname = "";

    @SerializedName("avatarurl")
    String avatarurl = "";

    /**
     * The JSON key and the field are both createdate, but the public accessors on the entity and
     * the Builder are named getPublishdate and setPublishdate.
     */
    @SerializedName("createdate")
    String createdate = "";

    @SerializedName("supportcount")
    int supportcount;

    @SerializedName("content")
    String content = "";

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getPublishdate() {
        return createdate;
    }

    public int getSupportcount() {
        return supportcount;
    }

    public String getContent() {
        return content;
    }

    public int getUid() {
        return uid;
    }

    public ArticleCommentItemRespEntity() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public void setPublishdate(String createdate) {
        this.createdate = createdate;
    }

    public void setSupportcount(int supportcount) {
        this.supportcount = supportcount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public static final Creator<ArticleCommentItemRespEntity> CREATOR = new Creator<ArticleCommentItemRespEntity>() {
        @Override
        public ArticleCommentItemRespEntity[] newArray(int size) {
            return new ArticleCommentItemRespEntity[size];
        }

        @Override
        public ArticleCommentItemRespEntity createFromParcel(Parcel source) {
            // uid is declared first but written last, so it must be read last. Reordering these
            // reads to follow the declaration order would misalign every value.
            int id = source.readInt();
            String nickname = source.readString();
            String avatarurl = source.readString();
            String createdate = source.readString();
            int supportcount = source.readInt();
            String content = source.readString();
            int uid = source.readInt();
            return new Builder().setId(id).setNickname(nickname).setAvatarurl(avatarurl)
                    .setPublishdate(createdate).setSupportcount(supportcount).setContent(content).setUid(uid)
                    .getArticleCommentItemRespEntity();
        }
    };


    //@formatter:off
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match createFromParcel one for one. Ints and strings are interleaved, so moving one
        // of them misaligns the stream without any compile error.
        dest.writeInt(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.avatarurl);
        dest.writeString(this.createdate);
        dest.writeInt(this.supportcount);
        dest.writeString(this.content);
        dest.writeInt(this.uid);
    }
    //@formatter:on

    public static class Builder {
        /**
         * The Builder owns this one instance from its constructor onward, and
         * getArticleCommentItemRespEntity returns it without copying.
         */
        private ArticleCommentItemRespEntity articleCommentItemRespEntity;

        public Builder() {
            articleCommentItemRespEntity = new ArticleCommentItemRespEntity();
        }

        public Builder setId(int id) {
            this.articleCommentItemRespEntity.id = id;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.articleCommentItemRespEntity.nickname = nickname;
            return this;
        }

        public Builder setAvatarurl(String avatarurl) {
            this.articleCommentItemRespEntity.avatarurl = avatarurl;
            return this;
        }

        public Builder setPublishdate(String createdate) {
            this.articleCommentItemRespEntity.createdate = createdate;
            return this;
        }

        public Builder setSupportcount(int supportcount) {
            this.articleCommentItemRespEntity.supportcount = supportcount;
            return this;
        }

        public Builder setContent(String content) {
            this.articleCommentItemRespEntity.content = content;
            return this;
        }

        public Builder setUid(int uid) {
            this.articleCommentItemRespEntity.uid = uid;
            return this;
        }

        public ArticleCommentItemRespEntity getArticleCommentItemRespEntity() {
            return articleCommentItemRespEntity;
        }
    }
}
