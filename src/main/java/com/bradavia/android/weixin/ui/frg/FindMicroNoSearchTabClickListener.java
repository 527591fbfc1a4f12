/*
 * A click from any view opens the category tab page with the argument 1, from the search
 * fragment's activity.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.helper.PageRouter;

/**
 * @Description: 分类Tab点击
 */
class FindMicroNoSearchTabClickListener implements OnClickListener {

    final FindMicroNoSearchFragment host;

    FindMicroNoSearchTabClickListener(FindMicroNoSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        PageRouter.openCategoryTab(host.getActivity(), 1);
    }
}
