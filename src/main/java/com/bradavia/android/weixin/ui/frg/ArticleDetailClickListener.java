package com.bradavia.android.weixin.ui.frg;

import android.view.View;

class ArticleDetailClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;

    ArticleDetailClickListener(ArticleDetailFragment articledetailfragment) {
       this.fragment = articledetailfragment;

    }

    @Override
    public void onClick(View view) {
       // Every click goes to scrollToTop, whichever view was clicked.
       this.fragment.scrollToTop();
    }
}
