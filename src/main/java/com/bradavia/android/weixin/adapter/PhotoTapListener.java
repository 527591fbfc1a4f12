/*
 * Forwards each tap on a page image to the adapter's ImageTapCallback, doing nothing when none was
 * supplied.
 */
package com.bradavia.android.weixin.adapter;

import android.view.View;

import com.tandy.android.fw2.utils.ObjectUtils;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {
    final ImagePagerAdapter2 adapter;

    PhotoTapListener(ImagePagerAdapter2 ImagePagerAdapter2) {
        adapter = ImagePagerAdapter2;
    }

	@Override
	public void onViewTap(View arg0, float arg1, float arg2) {
		// The callback field is read at tap time.
		if (ObjectUtils.isNotNull(adapter.callback)) {
			adapter.callback.onTap();
		}
		
	}
}
