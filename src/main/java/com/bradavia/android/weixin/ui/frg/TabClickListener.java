/*
 * Runs on every tab tap but acts only when the tapped position equals viewPager's current item and
 * both viewPager and pagerAdapter exist. It looks up that position's page fragment through the
 * adapter. It calls refreshListView only when that page implements OnClickRefreshImpl.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.app.Fragment;

import com.bradavia.android.weixin.impl.OnClickRefreshImpl;
import com.bradavia.android.weixin.widget.PagerSlidingTabStrip;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * A tap on the tab of the page already shown refreshes that page's list, when the page can do so.
 * A tap on any other tab only switches pages (the tab strip does that itself).
 */
class TabClickListener implements PagerSlidingTabStrip.OnTabClickListener {
    final MainFragment fragment;

    TabClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabClick(int position) {
        if (ObjectUtils.isNull(fragment.viewPager) || ObjectUtils.isNull(fragment.pagerAdapter)
                || position != fragment.viewPager.getCurrentItem()) {
            return;
        }
        // instantiateItem hands back the page fragment the adapter already holds for this position.
        Fragment page = (Fragment) fragment.pagerAdapter.instantiateItem(fragment.viewPager, position);
        // Pages that are not added are skipped, so refreshListView never runs on a fragment
        // outside its activity.
        if (page instanceof OnClickRefreshImpl && page.isAdded()) {
            ((OnClickRefreshImpl) page).refreshListView();
        }
    }
}
