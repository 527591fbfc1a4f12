/*
 * Click handler for an article tag: it opens ArticleTagArticleListFragment as a new page through
 * PageRouter, passing the tag string, and then records a tag search event.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.helper.PageRouter;

class ArticleTagClickListener implements View.OnClickListener {
    final ArticleDetailFragment fragment;
    final String tag;
    ArticleTagClickListener(ArticleDetailFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The tag travels in the Bundle under KEY_ARTICLE_TAG, so whatever reads it must use the
        // same key.
        bundle.putString("KEY_ARTICLE_TAG", tag);
        PageRouter.openFragment(fragment.getActivity(),
                ArticleTagArticleListFragment.class.getName(), bundle);

        EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_tag_search);
    }
}
