/*
 * Gson TypeToken subclass naming MyCommentResEntity as the type to parse for the reply fragment's
 * comment response.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MyCommentResEntity;
import com.google.gson.reflect.TypeToken;

class MyCommentResponseType extends TypeToken<MyCommentResEntity> {
    final MyReplyFragment fragment;

    MyCommentResponseType(MyReplyFragment myreplyfragment) {
        fragment = myreplyfragment;
    }
}
