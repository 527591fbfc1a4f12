/*
 * Delayed runnable that re-enables a view; the collect branch of ArticleDetailMenuClickListener
 * posts it one second after it disables the button.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

class EnableViewTask implements Runnable {
    final ArticleDetailMenuClickListener owner;
    final View view;
    EnableViewTask(ArticleDetailMenuClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void run() {
        view.setEnabled(true);
    }
}
