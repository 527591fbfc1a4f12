/*
 * Meant for a worker thread, since Picasso's get blocks until the download ends. Only images[0] is
 * fetched, so the array must not be empty, and its width and height go to
 * AppRecommendImageLayoutRunnable on the UI thread.
 */
package com.bradavia.android.weixin.ui.frg;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.bradavia.android.weixin.log.ErrorLogger;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Loads the first screenshot off the main thread to learn its size, then lays out the gallery
 * with that size on the main thread.
 */
class LoadImagesRunnable extends RecommendImageHost implements Runnable {

	LoadImagesRunnable(AppRecommendDetailFragment fragment, String[] images) {
		super(fragment, images);
	}

	@Override
	public void run() {
		FragmentActivity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		try {
			Bitmap bitmap = Picasso.with(activity).load(images[0]).get();
			// isAdded is checked after the download because the fragment may have been detached
			// while it ran. A failed load is only logged, and no layout happens.
			if (bitmap != null && fragment.isAdded()) {
				activity.runOnUiThread(new AppRecommendImageLayoutRunnable(this, bitmap.getWidth(), bitmap.getHeight()));
			}
		} catch (IOException e) {
			ErrorLogger.log(e.toString());
		}
	}
}
