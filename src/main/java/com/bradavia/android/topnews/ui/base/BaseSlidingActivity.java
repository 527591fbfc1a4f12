/*
 * Base activity that hands sliding-menu behaviour to a SlidingActivityHelper created in onCreate.
 * Lifecycle calls, saved state, key-up events and every content and behind view set here are
 * passed to that helper, and view lookups fall back to it. Subclasses must call super.onCreate
 * before setting views or using the menu methods, because all of them read the helper field.
 */
package com.bradavia.android.topnews.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.topnews.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingActivityHelper;

public class BaseSlidingActivity extends BaseFragmentActivity
{

	/**
	 * Null until onCreate; every other method here dereferences it.
	 */
	private SlidingActivityHelper	slidingMenuHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Created after super.onCreate, so a subclass's setContentView calls must come after its
		// own super.onCreate call.
		slidingMenuHelper = new SlidingActivityHelper(this);
		slidingMenuHelper.a(savedInstanceState);
		// Configures the menu right after the helper exists: left mode only, shadow and offset
		// from dimension resources, fade degree 0.35, full-screen touch above, and a margin
		// threshold of 100.
		initSlidingMenu();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		slidingMenuHelper.b(savedInstanceState);
	}

	/*
	 * 自身找不到时从侧滑菜单中查找
	 */
	@Override
	public View findViewById(int id)
	{
		// Views in the behind menu are not part of the activity's content view, so a lookup that
		// misses there is retried through the helper; this is how a container id set only on a
		// behind view can be resolved.
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return slidingMenuHelper.findViewById(id);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		slidingMenuHelper.c(outState);
	}

	@Override
	public void setContentView(int layoutResID)
	{
		// Inflating with a null parent and then adding full-size layout params routes all three
		// overloads into the one that also hands the view to the helper.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View v)
	{
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		slidingMenuHelper.a(view, params);
	}

	/**
	 * 
	 * <p>
	 * Title: setBehindContentView2
	 * </p>
	 * <p>
	 * Description: 设置容器
	 * </p>
	 * 
	 * @param id
	 */
	public void setBehindContentView2(int id)
	{
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * 
	 * <p>
	 * Title: setBehindContentView
	 * </p>
	 * 
	 * @param view
	 */
	public void setBehindContentView(View view)
	{
		// Behind views get full-size params and reach the helper through addBehindView.
		addBehindView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	public void addBehindView(View view, ViewGroup.LayoutParams layoutParams)
	{
		slidingMenuHelper.b(view, layoutParams);
	}

	/**
	 * 
	 * <p>
	 * Title: getSlidingMenu
	 * </p>
	 * <p>
	 * Description: 获取侧滑管理器
	 * </p>
	 * 
	 * @return SlidingMenu
	 */
	public SlidingMenu getSlidingMenu()
	{
		return slidingMenuHelper.a();
	}

	/**
	 * 
	 * <p>
	 * Title: showMenu
	 * </p>
	 */
	public void showMenu()
	{
		slidingMenuHelper.b();
	}

	/**
	 * 
	 * <p>
	 * Title: showContent
	 * </p>
	 */
	public void showContent()
	{
		slidingMenuHelper.c();
	}

	/**
	 * 
	 * <p>
	 * Title: toggleMenu
	 * </p>
	 */
	public void toggleMenu()
	{
		slidingMenuHelper.d();
	}

	public void toggleSecondaryMenu()
	{
		slidingMenuHelper.e();
	}

	/**
	 * 
	 * <p>
	 * Title: setSlidingEnabled
	 * </p>
	 * 
	 * @param b
	 */
	public void setSlidingEnabled(boolean b)
	{
		getSlidingMenu().setSlidingEnabled(b);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Key-up goes to the helper first; the activity's default handling runs only when the
		// helper returns false.
		boolean handle = slidingMenuHelper.onKeyUp(keyCode, event);
		if (!handle) {
			return super.onKeyUp(keyCode, event);
		}
		return handle;
	}

	/**
	 * 
	 * <p>
	 * Title: initSlidingMenu
	 * </p>
	 * <p>
	 * Description: 初始化滑动容器
	 * </p>
	 */
	private void initSlidingMenu()
	{
		//滑动设置
		SlidingMenu localSlidingMenu = getSlidingMenu();
		//滑动左右模式(如果有两个Fragment则是LEFT_RIGHT)
		localSlidingMenu.setMode(SlidingMenu.LEFT);
		//滑动阴影宽度
		localSlidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		//滑动偏移量
		localSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		//滑动阴影背景
		localSlidingMenu.setShadowDrawable(R.drawable.bg_shadow);
		//滑动阴影度
		localSlidingMenu.setFadeDegree(0.35F);
		//滑动视图(也可以是Margin)
		localSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		//滑动限制
		localSlidingMenu.setTouchmodeMarginThreshold(100);
	}

}
