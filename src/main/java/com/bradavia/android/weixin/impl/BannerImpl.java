package com.bradavia.android.weixin.impl;

/**
 * 横幅首页广告条显示/隐藏
 */
public interface BannerImpl {
    /**
     * 横幅显示(true)或隐藏(false)
     */
    public void showBannerFragment(boolean isShow);
}
