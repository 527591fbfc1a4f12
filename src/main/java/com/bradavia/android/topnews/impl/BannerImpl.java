package com.bradavia.android.topnews.impl;

/**
 * 横幅首页广告条显示/隐藏
 */
public interface BannerImpl {
    /**
     * The interface has only a removal method, with no way to show the banner again.
     */
    public void removeBannerFragment();
}
