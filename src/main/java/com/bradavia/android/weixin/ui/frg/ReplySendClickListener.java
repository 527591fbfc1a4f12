/*
 * Send button handler for the reply dialog. It submits the typed text as a reply to the comment
 * entity captured when the dialog was built.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bradavia.android.weixin.entity.resp.MyCommentItemResEntity;
import com.tandy.android.fw2.utils.ObjectUtils;

class ReplySendClickListener implements android.view.View.OnClickListener {
    final MyReplyFragment fragment;
    final EditText text;
    final Dialog dialog;
    final MyCommentItemResEntity entity;

    ReplySendClickListener(MyReplyFragment myreplyfragment, EditText edittext, Dialog dialog1, MyCommentItemResEntity mycommentitemresentity) {
        fragment = myreplyfragment;
        text = edittext;
        dialog = dialog1;
        entity = mycommentitemresentity;
    }

    public void onClick(View view) {
        String body = text.getText().toString();
        // Empty text is ignored, and the dialog stays open for the user to type.
        if (ObjectUtils.isEmpty(body)) {
            return;
        } else {
            // The dialog is closed first, and then the reply is sent, so its dismiss listener can
            // hide the keyboard.
            dialog.dismiss();
            fragment.replyToComment(entity, body);
            return;
        }
    }

}
