/*
 * Dismiss listener for the reply dialog. When the dialog closes, it hides the soft keyboard from
 * the view that holds focus.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.tandy.android.fw2.utils.ObjectUtils;

class ReplyDialogDismissListener implements DialogInterface.OnDismissListener {
    final MyReplyFragment fragment;
    final EditText text;

    ReplyDialogDismissListener(MyReplyFragment myreplyfragment, EditText edittext) {
        fragment = myreplyfragment;
        text = edittext;
    }

    public void onDismiss(DialogInterface dialoginterface) {
        android.app.Activity activity = fragment.getActivity();
        if (ObjectUtils.isNull(activity) || ObjectUtils.isNull(text))
            return;
        View view = activity.getCurrentFocus();
        if (ObjectUtils.isNull(view))
            return;
        else {
            // The hide is delayed 200 ms through HideKeyboardRunnable instead of done at once,
            // while the dialog finishes closing.
            view.postDelayed(new HideKeyboardRunnable(this, activity, view), 200L);
            return;
        }
    }

}
