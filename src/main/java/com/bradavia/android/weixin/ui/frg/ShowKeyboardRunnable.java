/*
 * Runnable that shows the soft keyboard for the reply text field. It is built by the reply
 * fragment for a delayed post.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final MyReplyFragment fragment;
    final Activity activity;
    final EditText text;

    ShowKeyboardRunnable(MyReplyFragment myreplyfragment, Activity activity, EditText edittext) {
        fragment = myreplyfragment;
        this.activity = activity;
        text = edittext;
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard as an implicit request, not an explicit user action.
     */
    public void run() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
    }


}
