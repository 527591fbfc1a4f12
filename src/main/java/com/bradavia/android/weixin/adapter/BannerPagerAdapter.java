/*
 * Supplies banner pages for a ViewPager from a list of banner entries. It reports a page count far
 * larger than the list so the pager can keep swiping, and createView folds each requested position
 * back onto the list by remainder. instantiateItem builds a page, adds it to the container and
 * returns the view itself as the page key. That is why isViewFromObject compares by identity and
 * destroyItem removes that same view.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	Context							context			= null;
	private List<BannerItemResEntity>	banners	= null;

	public BannerPagerAdapter(Context context, List<BannerItemResEntity> banners) {
		this.context = context;
		this.banners = banners;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = createView(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// With 4 banners the pager sees 4000 pages; an empty list yields 0, so no page is ever
		// built.
		return banners.size() * 1000;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	private View createView(int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_ad_wheel, null);
		ImageView itemImage = (ImageView) view.findViewById(R.id.imv_ad_wheel);
		itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// The remainder maps the virtual position onto a real entry, e.g. position 2001 with 4
		// banners shows entry 1.
		BannerItemResEntity item = banners.get(position % banners.size());
		String imageUrl = item.getLargepic();
		// Without a URL, or when ImageLoadSettings.isImageLoadEnabled() is false, the drawable is
		// cleared and the page stays blank but still clickable.
		if ((ObjectUtils.isNotEmpty(imageUrl)) && ImageLoadSettings.isImageLoadEnabled()) {
			Picasso.with(context).load(imageUrl).into(itemImage);
		} else {
			itemImage.setImageDrawable(null);
		}
		itemImage.setOnClickListener(new BannerItemClickListener(this, item));
		return view;
	}

}
