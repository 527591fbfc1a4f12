/*
 * Runnable that hides the soft keyboard from the window of the given view.
 * ReplyDialogDismissListener posts it with a delay after the reply dialog closes.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardRunnable implements Runnable {
    final ReplyDialogDismissListener owner;
    final Activity activity;
    final View view;

    HideKeyboardRunnable(ReplyDialogDismissListener replydialogdismisslistener, Activity activity, View v) {
        owner = replydialogdismisslistener;
        this.activity = activity;
        view = v;
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard only if the user did not explicitly open it.
     */
    public void run() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
