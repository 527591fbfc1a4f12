/*
 * Serves zoomable image pages for a ViewPager, one per URL in the list. Each page first checks the
 * local path that ImageCacheManager gives for its URL and loads from disk when that file exists,
 * otherwise from the URL through Picasso. When ImageLoadSettings.isImageLoadEnabled() is false, no
 * image is loaded. Taps on the image go through PhotoTapListener to the optional ImageTapCallback,
 * and the page view doubles as its own key, matched by identity and removed in destroyItem.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.net.ImageCacheManager;
import com.bradavia.android.weixin.helper.BitmapUtils;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class ImagePagerAdapter2 extends PagerAdapter {

	public interface ImageTapCallback {
		void onTap();
	}

	private ArrayList<String>	imageUrls;
	private LayoutInflater		inflater;
	/**
	 * These fields hold the views of the most recently instantiated page and are replaced each
	 * time a page is built.
	 */
	private PhotoView			photoView;
	private TextView			progressText;
	private ProgressBar			progressBar;
	private TextView			retryButton;
	ImageTapCallback			callback;

	public ImagePagerAdapter2(Context context, ArrayList<String> imgUrls, ImageTapCallback callback) {
		this.inflater = LayoutInflater.from(context);
		this.imageUrls = imgUrls;
		this.callback = callback;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages.
		return imageUrls == null ? 0 : imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// The inherited default reports pages as unchanged, so notifyDataSetChanged does not
		// rebuild existing pages.
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {

		final View imageLayout = inflater.inflate(R.layout.item_image_show, null);
		photoView = (PhotoView) imageLayout.findViewById(R.id.imv_show_image);
		progressText = (TextView) imageLayout.findViewById(R.id.txv_show_progress_text);
		progressBar = (ProgressBar) imageLayout.findViewById(R.id.pgb_show_progress);
		retryButton = (TextView) imageLayout.findViewById(R.id.txv_show_retry);
		final String imageUrl = imageUrls.get(position);

		if (ImageLoadSettings.isImageLoadEnabled()) {
			String imagePath = ImageCacheManager.getInstance().getCachePath(imageUrl);
			File file = new File(imagePath);

			if (file.exists()) {
				// below API 16 such files are decoded into a bitmap directly
				if (BitmapUtils.needsDecode(BitmapUtils.readBytes(file)) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)) {
					photoView.setImageBitmap(BitmapUtils.decodeBitmap(BitmapUtils.readBytes(file)));
				} else {
					Picasso.with(photoView.getContext()).load(file).into(photoView);
				}
			} else {
				// With no cached file and an empty URL, the page is added without an image.
				if (ObjectUtils.isNotEmpty(imageUrl)) {
					Picasso.with(photoView.getContext()).load(imageUrl).into(photoView);
				}
			}
		}

		photoView.setOnViewTapListener(new PhotoTapListener(this));
		((ViewPager) view).addView(imageLayout);

		return imageLayout;

	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object reusableView) {
		((ViewPager) view).removeView((View) reusableView);
	}

}
