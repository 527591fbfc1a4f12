/*
 * Adds a floating back-to-top button over a list. It builds a BackTopView 100dp square anchored
 * bottom-right, ties it to the list with click and touch listeners, and places it in a new
 * full-size RelativeLayout added to the refresh layout's parent. The overlay is appended last, so
 * it draws above the refresh layout.
 */
package com.bradavia.android.weixin.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.widget.BackTopView;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.ObjectUtils;

public class BackTopHelper
{
	public static void attachBackTopButton(Activity activity, SwipeRefreshLayout swipeRefreshLayout, LoadMoreListView listView, String keyword)
	{
		if (ObjectUtils.isNull(swipeRefreshLayout) || ObjectUtils.isNull(listView))
			return;
		
		if (ObjectUtils.isNull(activity) || ObjectUtils.isNull(listView))
			return;
		
		// 创建按钮
		final BackTopView backTopButton = new BackTopView(activity);
		// It starts with the pressed-style drawable; BackTopTouchListener swaps drawables on touch
		// down and up.
		backTopButton.setDrawable(activity.getResources().getDrawable(R.drawable.ic_back_top_press));
		
		// 设置按钮
		int buttonSize = (int) (100 * activity.getResources().getDisplayMetrics().density);
		// 100 density-independent pixels; e.g. 200 px at density 2.0.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		backTopButton.setLayoutParams(params);
		
		// 设置列表
		backTopButton.attachListView(listView);
		backTopButton.setOnClickListener(new BackTopClickListener(listView, activity, keyword));
		backTopButton.setOnTouchListener(new BackTopTouchListener(backTopButton, activity));
		
		// 放入布局
		ViewGroup overLayoutView = createOverlayLayout(swipeRefreshLayout, activity);
		if (!ObjectUtils.isNull(overLayoutView))
		{
			overLayoutView.addView(backTopButton);
		}
	}

	private static ViewGroup createOverlayLayout(View view, Context context)
	{
		if (ObjectUtils.isNull(view) || ObjectUtils.isNull(context))
			return null;
		
		RelativeLayout overlayLayout = null;
		// The refresh layout's parent must be a ViewGroup, because the overlay is added to it;
		// otherwise the cast throws.
		ViewGroup parentLayout = (ViewGroup) view.getParent();
		overlayLayout = new RelativeLayout(context);
		overlayLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		overlayLayout.setClickable(false);
		parentLayout.addView(overlayLayout);
		
		return overlayLayout;
	}
}
