/*
 * Answers scroll queries for the rank fragment by passing them on to the list fragment of its
 * current tab.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.impl.ScrollableImpl;
import com.tandy.android.fw2.utils.ObjectUtils;

import scrollable.ScrollDelegate;

/**
 * @Description: Fragment 滑动
 */
class FindMicroNoRankScrollHelper implements ScrollDelegate {

    final FindMicroNoRankFragment host;

    FindMicroNoRankScrollHelper(FindMicroNoRankFragment findMicroNoRankFragment) {
        this.host = findMicroNoRankFragment;
    }

    @Override
    public boolean canScroll(int direction) {

        FindMicroNoListFragment currentFragment = null;

        // Tab 0 maps to firstFragment and tab 1 to secondFragment; any other index leaves the
        // fragment null.
        switch (host.tabIndex) {

            case 0:

                currentFragment = host.firstFragment;

                break;

            case 1:

                currentFragment = host.secondFragment;

                break;

        }

        // A tab with no fragment, or a fragment that is not ScrollableImpl, reports that it cannot
        // scroll in the given direction.
        if (ObjectUtils.isNull(currentFragment)) return false;

        if (currentFragment instanceof ScrollableImpl) {
            return ((ScrollableImpl) currentFragment).canScrollVertically(direction);
        } else {
            return false;
        }
    }
}
