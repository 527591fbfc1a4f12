/*
 * Pages through an array of image URLs, one inflated layout per page. instantiateItem adds the
 * layout to the container and returns that same view as the page key. isViewFromObject compares
 * that key by identity, and destroyItem removes the view again. Taps go through ImageClickListener
 * to the optional ImageClickCallback.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.ImageLoadSettings;

public class ImagePagerAdapter extends PagerAdapter
{

	Context				context;
	String[]			imageUrls;
	ImageClickCallback	clickCallback;

	public ImagePagerAdapter(Context context, ImageClickCallback clickCallback, String[] imageUrls)
	{
		this.context = context;
		this.clickCallback = clickCallback;
		this.imageUrls = imageUrls;
	}

	public interface ImageClickCallback
	{
		void onItemClick(int position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View imageLayout = LayoutInflater.from(context).inflate(R.layout.item_dialog_show_crop, null);
		ImageView imageView = (ImageView) imageLayout.findViewById(R.id.imv_dialog_show_crop);
		// With image loading turned off the page shows the layout without an image, but the tap
		// listener is still set.
		if (ImageLoadSettings.isImageLoadEnabled())
		{
			com.squareup.picasso.Picasso.with(context).load(imageUrls[position]).into(imageView);
		}
		imageView.setOnClickListener(new ImageClickListener(this, position));

		// The page view must be added to the container here; the returned object is only the key.
		container.addView(imageLayout);
		return imageLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		// There is one page per URL in the array.
		return this.imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
