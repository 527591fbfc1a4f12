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
            // Dragging stops auto-scroll so that it does not move the page under the user's
            // finger.
            case ViewPager.SCROLL_STATE_DRAGGING:
                fragment.wheelHandler.removeMessages(0);
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                // Once the page settles, auto-scroll resumes after 3 seconds; the handler clears
                // duplicate ticks when one runs.
                fragment.wheelHandler.sendEmptyMessageDelayed(0, 3000L);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
        // 8 is View.GONE, so the title and indicator update only while the banner card is not
        // gone.
        if (fragment.adCard.getVisibility() != 8) {
            // The position is reduced modulo the banner count; for example, position 5 with 3
            // banners shows banner 2's title.
            fragment.wheelTitle
                    .setText(((BannerItemResEntity) (fragment.bannerItems.get(position
                            % fragment.bannerItems.size() % fragment.bannerItems
                            .size())))
                            .getTitle());
            fragment.updateIndicator(position);
        }
    }
}
