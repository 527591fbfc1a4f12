/*
 * Shows the splash screen. The cover colour depends on night mode, the tips image starts
 * invisible, and the SVG logo animation is started after an 800 ms delay by SplashStartRunnable.
 * SplashNavigationListener receives the logo's state changes. playTipsAnimation runs four
 * one-second animations together and reports their end to SplashAdListener.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.widget.LogoAnimatedView;

/**
 * Function:启动图 <br>
 */
public class SplashFragment extends BaseFragment {
  
  // ~ Declare delegates
  // --------------------------------------------------------------------------------------------
  private oak.svg.AnimatedSvgView.OnStateChangeListener   stateListener = new SplashNavigationListener(this);

  // ~ Instance field
  // --------------------------------------------------------------------------------------------
  private ImageView tipsImage;
  private ImageView blurImage;
  LogoAnimatedView logoView;
  /**
   * Package-visible and never written in this class.
   */
  boolean animationStarted;

  // ~ Override methods
  // --------------------------------------------------------------------------------------------
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frg_splash, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Init views
    initViews(view);
    // Start the logo animation
    startLogoAnimation();
  }

  // ~ Methods
  // --------------------------------------------------------------------------------------------
  
  /**
   * Init views
   * 
   * @param view
   */
  private void initViews(View view) {
    logoView = (LogoAnimatedView) view.findViewById(R.id.lav_svg_view);
    tipsImage = (ImageView) view.findViewById(R.id.imv_splash_tips);
    blurImage = (ImageView) view.findViewById(R.id.imv_splash_blur);
    // In night mode the cover is half transparent to darken the splash; otherwise it is fully
    // transparent.
    if (NightModeHelper.isNightMode()) {
      view.findViewById(R.id.view_splash_cover).setBackgroundColor(
          getResources().getColor(R.color.transparent_share_half));
    } // if
    else {
      view.findViewById(R.id.view_splash_cover).setBackgroundColor(
          getResources().getColor(android.R.color.transparent));
    } // if
    // Default transparent
    com.nineoldandroids.view.ViewHelper.setAlpha(tipsImage, 0.0f);
  } // end initViews(View view)

  /**
   * The listener is set before the delayed start, so no state change of the logo can be missed.
   */
  private void startLogoAnimation() {
    logoView.setOnStateChangeListener(stateListener);
    // Svg animation
    logoView.postDelayed(new SplashStartRunnable(this), 800); 
  } 
  
  final void playTipsAnimation() {
    // Tips image and logo animation
    com.nineoldandroids.animation.AnimatorSet imageAnimSet = new com.nineoldandroids.animation.AnimatorSet();
    imageAnimSet.addListener(new SplashAdListener(this));
    // Both offsets use layout positions, so the views must already be laid out. For example, with
    // tips top 900, logo top 300 and logo height 300, sourceDis = 600 − 150 = 450 and tipsDis =
    // 600 − 200 = 400.
    int sourceDis = ((tipsImage.getTop() - logoView.getTop()) - (logoView.getHeight() / 2));
    int tipsDis = ((tipsImage.getTop() - logoView.getTop()) - (logoView.getHeight() * 2 / 3));
    // The tips fade in while sliding from sourceDis to tipsDis above their place, 50 px down in
    // the example. At the same time the logo bobs up 20 px and back, and the blur image fades out.
    imageAnimSet.playTogether(
                   com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipsImage, "alpha", new float[]{0.0f, 1.0f}), com.nineoldandroids.animation.ObjectAnimator.ofFloat(tipsImage, "translationY",
                       new float[]{-sourceDis, -tipsDis}),
                   com.nineoldandroids.animation.ObjectAnimator.ofFloat(logoView, "translationY", new float[]{0f, -20f, 0f}),
                   com.nineoldandroids.animation.ObjectAnimator.ofFloat(blurImage, "alpha", new float[]{1.0f, 0.0f}));
    
    imageAnimSet.setInterpolator(new AccelerateDecelerateInterpolator());
    // The duration and the interpolator set on the set apply to all four child animators.
    imageAnimSet.setDuration(1000L).start();
  } // end playTipsAnimation()
  
}
