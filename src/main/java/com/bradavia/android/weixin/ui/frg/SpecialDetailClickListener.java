/*
 * Click handler for the special detail page: the back button calls goBack on the fragment, and the
 * more item opens ArticleSpeicalListFragment through PageRouter with no arguments; all other ids
 * are ignored.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.PageRouter;

class SpecialDetailClickListener implements View.OnClickListener {
    final ArticleSpecialDetailFragment fragment;
    SpecialDetailClickListener(ArticleSpecialDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.imb_back:
                fragment.goBack();
                break;
            // 更多专题
            case R.id.rel_article_special_more:
                PageRouter.openFragment(fragment.getActivity(),
                        ArticleSpeicalListFragment.class.getName(), null);
                break;

            default:
                break;
        }
    }
}
