/*
 * Pages through screenshot urls in a ViewPager, creating one ImageView per page on demand and
 * removing it when the pager drops that page. The image view itself is the page key, so
 * isViewFromObject compares by identity. Picasso loads each url scaled to fit width x height. The
 * fragment argument is not stored.
 */
package com.bradavia.android.weixin.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Screenshot pager of the app detail page: one page per image url, each image scaled into
 * width x height.
 */
public class RecommendGridAdapter extends PagerAdapter {

	private final Activity activity;

	private final String[] images;

	private final int width;

	private final int height;

	public RecommendGridAdapter(Activity activity, Fragment fragment, String[] images, int width, int height) {
		this.activity = activity;
		// A null array becomes an empty one, so getCount returns 0.
		this.images = images == null ? new String[0] : images;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(activity);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		container.addView(imageView, new ViewGroup.LayoutParams(width, height));
		// resize with centerInside scales the image to fit inside the box and keeps its aspect
		// ratio. For example, 1080x1920 into 300x400 uses the smaller factor 400/1920 and gives
		// 225x400.
		Picasso.with(activity).load(images[position]).resize(width, height).centerInside().into(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
