/*
 * Shared base of LoadImagesRunnable, whose run hands itself to AppRecommendImageLayoutRunnable, so
 * both use the same fragment and urls.
 */
package com.bradavia.android.weixin.ui.frg;

/**
 * The app detail screen and the screenshot urls its gallery shows.
 */
class RecommendImageHost {
	final AppRecommendDetailFragment fragment;
	final String[] images;

	RecommendImageHost(AppRecommendDetailFragment fragment, String[] images) {
		this.fragment = fragment;
		this.images = images;
	}
}
