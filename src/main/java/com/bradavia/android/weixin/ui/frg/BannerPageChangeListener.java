/*
 * Page listener for the banner pager. It pauses auto-scroll while the user drags and re-arms it
 * three seconds after the pager settles. On each page change, while the banner card is visible, it
 * sets the title text from the matching mFoldImgs entry and moves the indicator.
 */
package com.bradavia.android.weixin.ui.frg;

import android.support.v4.view.ViewPager;

import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecommendArticleListFragment fragment;

    BannerPageChangeListener(RecommendArticleListFragment articleListFragment) {
        fragment = articleListFragment;
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                // Dropping the pending step message stops auto-scroll from moving the page under
                // the user's finger.
                fragment.mHandler.removeMessages(0);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                fragment.mHandler.sendEmptyMessageDelayed(0, 3000L);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // 8 is View.GONE, so the title and indicator are skipped when the banner card is hidden.
        if (fragment.mCardWheelAd.getVisibility() != 8) {
            // The position is wrapped by the list size. With 5 images, position 7 maps to item 2.
            fragment.mTxvWheelAdTitle
                    .setText(((BannerItemResEntity) (fragment.mFoldImgs.get(position
                            % fragment.mFoldImgs.size() % fragment.mFoldImgs
                            .size())))
                            .getTitle());
            fragment.updateIndicator(position);
        }
    }
}
