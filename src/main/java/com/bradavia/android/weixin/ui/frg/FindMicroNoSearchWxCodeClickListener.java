/*
 * Records a search event, then opens the search-more page with the argument 1 and the fragment's
 * current search word.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.helper.PageRouter;

/**
 * @Description: 微信号搜索
 */
class FindMicroNoSearchWxCodeClickListener implements OnClickListener {

    final FindMicroNoSearchFragment host;

    FindMicroNoSearchWxCodeClickListener(FindMicroNoSearchFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        EventTracker.onEvent(R.string.event_type_search, R.string.event_name_search_wxcode);
        // The second argument is 1 here, while the pager click listener passes 2.
        PageRouter.openSearchMore(host.getActivity(), 1, host.searchWord);
    }
}
