/*
 * Adds shake handling and a first-visit hint on top of the article detail page. onCreate builds a
 * ShakeDetector wired to ShakeDetectedListener and fetches the vibrator service. The detector is
 * started in onResume and stopped in onPause, so shakes are watched only while the page is in the
 * foreground. After the view is created, a preference flag decides whether a half-transparent
 * overlay with a centred shake indicator is laid over the whole window.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.shake.ShakeDetector;
import com.tandy.android.fw2.utils.PreferenceUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

/**
 * Description:随机浏览fragment<br>
 * <p>
 * 随机浏览fragment
 * </p>
 */
public class RandomBrowserFragment extends ArticleDetailFragment
{
	//////////////////////////////////////////////////////////////////////////
	// region field
	Vibrator							vibrator;
	private ShakeDetector				shakeDetector;
	/**
	 * Created with a reference to this fragment and attached to the detector in onCreate.
	 */
	private ShakeDetector.ShakeListener	shakeListener	= new ShakeDetectedListener(this);

	// endregion

	//////////////////////////////////////////////////////////////////////////
	// region method

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Activity context = getActivity();
		shakeDetector = new ShakeDetector(context);
		shakeDetector.setListener(shakeListener);
		// Package-private rather than private, so other classes in this package can reach it.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The default of true means the overlay shows when the key was never stored. Nothing in
		// this class writes the flag.
		if (PreferenceUtils.getInstance().getBoolean("IS_FIRST_ENTER_RANDOM_BROWSER", true))
		{
			bindStateViews();
		}

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Paired with stop in onPause, so the detector runs only between resume and pause.
		shakeDetector.start();

	}

	@Override
	public void onPause()
	{

		super.onPause();
		shakeDetector.stop();
	}

	// endregion
	/**
	 * Description:在页面上显示摇一摇提示覆盖层<br>
	 * 
	 */
	private void bindStateViews()
	{
		Activity activity = getActivity();
		if (TypeCheckUtils.isNull(activity))
		{
			return;
		}
		// Adding to the decor view lets the overlay cover the whole window, not just this
		// fragment's layout.
		ViewGroup viewContainer = (ViewGroup) activity.getWindow().getDecorView();
		// 初始化Overlay控件
		RelativeLayout rlLayOverlay = new RelativeLayout(activity);
		rlLayOverlay.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		rlLayOverlay.setBackgroundColor(getResources().getColor(R.color.transparent_share_half));
		ImageView imvSharkIndicator = new ImageView(activity);
		imvSharkIndicator.setImageResource(R.drawable.ic_shark_indicator);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centres the indicator image inside the full-window overlay.
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		imvSharkIndicator.setLayoutParams(param);
		rlLayOverlay.addView(imvSharkIndicator);
		// The click listener receives both the container and the overlay that is added to it.
		rlLayOverlay.setOnClickListener(new BrowserOverlayClickListener(this, viewContainer, rlLayOverlay));
		viewContainer.addView(rlLayOverlay);
	}
}
