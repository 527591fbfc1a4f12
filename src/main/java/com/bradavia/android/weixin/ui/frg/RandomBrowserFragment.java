/*
 * Adds shake-to-browse-randomly to the article detail screen it extends, plus a one-time overlay
 * that teaches the gesture. The controller is created in onCreate, listens only between onResume
 * and onPause, and reports shakes to a listener built with this fragment. The overlay is added
 * straight onto the activity's decor view and removed by a separate dismiss listener.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.RandomBrowseController;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

/**
 * 随机浏览Fragment
 */
public class RandomBrowserFragment extends ArticleDetailFragment {

	/**
	 * 随机浏览
	 */
	private RandomBrowseController randomBrowser;
	/**
	 * 摇一摇监听器
	 */
	private RandomBrowseController.OnShakeListener shakeListener=new RandomBrowserShakeListener(this);
	/**
	 * 震动器，在手机上晃动或者其他触发元素，发送出启动机器振动
	 */
	Vibrator vibrator;//这个类主要是振动的作用
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Activity activity=getActivity();
		// Created here rather than in onResume, so start and stop always act on the same
		// controller.
		randomBrowser=new RandomBrowseController(activity);
		randomBrowser.setOnShakeListener(shakeListener);
		vibrator=(Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		boolean isFirstEnter=PrefsManager.getInstance().getBoolean("IS_FIRST_ENTER_RANDOM_BROWSER", true);
		boolean isFirstEnterArticleDetail=PrefsManager.getInstance().getBoolean("IS_FIRST_ENTER_ARTICLE_DETAIL", true);
		// The guide is shown only when this screen has never been opened but the article detail
		// screen has already been entered.
		if(isFirstEnter&&!isFirstEnterArticleDetail){
			showShakeGuide();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Shake detection runs only while the fragment is resumed, and onPause stops it.
		randomBrowser.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		randomBrowser.stop();
	}
	
	
	
	
	/**
	 * 设置空白点击监听器，点击后空白视图从Activity上移除
	 */
	private void showShakeGuide() {
		// A detached fragment has no activity, so no overlay is added.
		Activity activity=getActivity();
		if(ObjectUtils.isNull(activity))return;
		// Adding to the decor view lets the semi-transparent overlay cover the whole window,
		// including the title bars.
		final ViewGroup viewGroup=(ViewGroup)activity.getWindow().getDecorView();
		final RelativeLayout emptyLayout=new RelativeLayout(activity);
		emptyLayout.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		emptyLayout.setBackgroundColor(getResources().getColor(R.color.transparent_share_half));
		
		//摇一摇图标
		ImageView sharkView=new ImageView(activity);
		sharkView.setImageResource(R.drawable.ic_shark_indicator);
		RelativeLayout.LayoutParams layoutParamsShark=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsShark.addRule(RelativeLayout.CENTER_IN_PARENT);
		sharkView.setLayoutParams(layoutParamsShark);
		emptyLayout.addView(sharkView);
		
		//结束指向标图标
		ImageView endPointerView=new ImageView(activity);
		endPointerView.setImageResource(R.drawable.ic_main_page_help_end_indicator);
		RelativeLayout.LayoutParams layoutParamsEndPointer=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsEndPointer.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParamsEndPointer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		endPointerView.setLayoutParams(layoutParamsEndPointer);
		// The padding raises the pointer 100 dp above the bottom edge, for example 200 px at a
		// density of 2.0.
		endPointerView.setPadding(0, 0, 0, (int)(100*getResources().getDisplayMetrics().density));
		emptyLayout.addView(endPointerView);
		
		// The listener keeps both the decor view and the overlay so it can later remove the
		// overlay from the decor view.
		endPointerView.setOnClickListener(new RandomBrowserTipDismissListener(this, viewGroup, emptyLayout));
		viewGroup.addView(emptyLayout);
	}

}
