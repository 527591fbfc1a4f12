/*
 * Sizes the image gallery of the fragment reached through outer from an image's width and height,
 * then fills it with a RecommendGridAdapter over outer.images at that size. It also sets the
 * fragment's image count and moves its page indicator back to page 0.
 */
package com.bradavia.android.weixin.ui.frg;

import android.widget.RelativeLayout;

import com.bradavia.android.weixin.adapter.RecommendGridAdapter;
import com.tandy.android.fw2.utils.AppVersionUtils;

class AppRecommendImageLayoutRunnable implements Runnable
{
	final RecommendImageHost outer;
	final int				 width;
	final int				 height;

	AppRecommendImageLayoutRunnable(RecommendImageHost outer, int width, int height)
	{
		this.outer = outer;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run()
	{
		// The density is cut to an int, so a density of 1.5 counts as 1.
		int density = (int) outer.fragment.getResources().getDisplayMetrics().density;

		int newWidth,newHeight;

		// Both sizes must be positive, because zero width and height reach an integer division by
		// zero. For example, width 400, height 200 and density 2 give newHeight 600 and newWidth
		// 600*200/400 = 300.
		if(width>=height)
		{
			newHeight = density*300;
			newWidth = newHeight*height/width;
		}
		else
		{
			// For example, width 200, height 400 and a 720 screen width give newWidth 720 and
			// newHeight 720*200/400 = 360.
			newWidth = AppVersionUtils.getScreenWidth();
			newHeight = newWidth*width/height;
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newWidth, newHeight);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);

		outer.fragment.imageGallery.setLayoutParams(params);
		outer.fragment.imageGallery.setAdapter(new RecommendGridAdapter(outer.fragment.getActivity(), outer.fragment, outer.images,newWidth, newHeight));
		// The image count has to be set before updatePageIndicator(0), which runs next.
		outer.fragment.imageCount = outer.images.length;
		outer.fragment.updatePageIndicator(0);
	}
}
