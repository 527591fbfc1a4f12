/*
 * Builds one page per screenshot URL, with Picasso loading the image. Taps are reported to the
 * listener by index, so the caller decides what a tap does.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradavia.android.weixin.R;
import com.squareup.picasso.Picasso;

/**
 * Full-size screenshots of the app detail's dialog; a tap on a page tells the listener which.
 */
class CropPagerAdapter extends PagerAdapter {

	interface OnCropPageListener {
		void onCropPageClick(int position);
	}

	final Context context;
	final OnCropPageListener listener;
	final String[] imageUrls;

	CropPagerAdapter(Context context, OnCropPageListener listener, String[] imageUrls) {
		this.context = context;
		this.listener = listener;
		this.imageUrls = imageUrls;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View page = LayoutInflater.from(context).inflate(R.layout.item_dialog_show_crop, container, false);
		ImageView imageView = (ImageView) page.findViewById(R.id.imv_dialog_show_crop);
		Picasso.with(context).load(imageUrls[position]).into(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onCropPageClick(position);
			}
		});
		// The page is added to the container here and returned as its own key. destroyItem removes
		// that same view.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		// A null URL array counts as an empty pager instead of throwing.
		return imageUrls == null ? 0 : imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough because instantiateItem returns the page view itself as the
		// key.
		return view == object;
	}
}
