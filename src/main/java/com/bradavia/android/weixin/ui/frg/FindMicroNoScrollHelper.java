/*
 * Answers scroll queries for the FindMicroNoFragment host by asking the list fragment shown on its
 * current tab.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.impl.ScrollableImpl;
import com.tandy.android.fw2.utils.ObjectUtils;

import scrollable.ScrollDelegate;

/**
 * @Description: Fragment 滑动
 */
class FindMicroNoScrollHelper implements ScrollDelegate {

    final FindMicroNoFragment host;

    FindMicroNoScrollHelper(FindMicroNoFragment host) {
        this.host = host;
    }

    @Override
    public boolean canScroll(int direction) {
        int currentTabIndex = host.tabIndex;

        FindMicroNoListFragment currentFragment = null;

        // Only tabs 0 and 1 have a fragment; for tab 2 the switch matches nothing and the result
        // is false.
        switch (currentTabIndex) {

            case 0:

                currentFragment = host.firstFragment;

                break;

            case 1:

                currentFragment = host.secondFragment;

                break;

        }

        if (ObjectUtils.isNull(currentFragment)) return false;
        // The direction is passed on unchanged, so the child list decides whether it can scroll
        // further.
        if (currentFragment instanceof ScrollableImpl) {
            return ((ScrollableImpl) currentFragment).canScrollVertically(direction);
        }else {
            return false;
        }
    }
}
