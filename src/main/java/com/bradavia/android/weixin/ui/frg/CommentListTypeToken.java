/*
 * This class does not subclass TypeToken. The constructor overload picks a plain Class, which is
 * enough because neither entity is generic. The fragment argument only selects the overload.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ArticleCommentListRespEntity;
import com.bradavia.android.weixin.entity.resp.MyCommentResEntity;

import java.lang.reflect.Type;

/**
 * Gson type of a comment list: an article's comments (ArticleCommentListRespEntity) or my comments
 * (MyCommentResEntity), chosen by the screen that asks.
 */
class CommentListTypeToken {
    final Type type;

    CommentListTypeToken(ArticleCommentListFragment fragment) {
        type = ArticleCommentListRespEntity.class;
    }

    CommentListTypeToken(MyCommentListFragment fragment) {
        type = MyCommentResEntity.class;
    }

    Type getType() {
        return type;
    }
}
