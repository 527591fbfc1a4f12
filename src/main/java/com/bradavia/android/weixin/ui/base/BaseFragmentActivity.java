/*
 * Tints the status bar on every resume so it matches the title bar colour. On newer systems the
 * window colour is set directly. On the translucent path a subclass must return a root view from
 * getContentView, and that view is padded once and then coloured.
 */
package com.bradavia.android.weixin.ui.base;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * Base for the app's activities: the status bar takes the colour of the title bar.
 * From KitKat to before Lollipop the status bar is translucent, and the content root returned by
 * getContentView is moved below it and tinted.
 */
public abstract class BaseFragmentActivity extends FragmentActivity
{
	/**
	 * Stays true once the content root has been padded; this keeps repeated resumes from adding
	 * the status bar height again.
	 */
	private boolean	statusPadded;

	@Override
	protected void onResume()
	{
		super.onResume();
		// Applied on every resume, not once, so a colour change made while the activity was away
		// (night mode) shows when it returns.
		applyStatusBar();
	}

	/**
	 * 状态栏着色
	 */
	protected void applyStatusBar()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getTitleBarColor());
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			View content = getContentView();
			if (ObjectUtils.isNull(content))
			{
				// The base getContentView returns null, so a subclass that does not override it
				// gets no translucent status bar and no tint on these systems.
				return;
			}
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			if (!statusPadded)
			{
				// Example: with a status bar 50 px high and a top padding of 0, the root's top
				// padding becomes 50 and its content starts below the translucent bar.
				content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + getStatusBarHeight(), content.getPaddingRight(), content.getPaddingBottom());
				statusPadded = true;
			}
			content.setBackgroundColor(getTitleBarColor());
		}
	}

	private int getStatusBarHeight()
	{
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		// The system dimension is looked up by name; if it is missing the height is 0 and no
		// padding is added.
		return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * 接收状态栏留白与着色的根视图
	 */
	protected View getContentView()
	{
		return null;
	}

	/**
	 * 标题栏颜色
	 */
	protected int getTitleBarColor()
	{
		// Reads NightModeHelper on each call, so the colour follows the current mode.
		return getResources().getColor(NightModeHelper.isNightMode() ? R.color.bg_title_bar_normal_night : R.color.bg_title_bar_normal);
	}
}
