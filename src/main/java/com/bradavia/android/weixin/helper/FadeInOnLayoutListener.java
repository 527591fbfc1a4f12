/*
 * Plays a one-time fade-in with a slide-up on an image view once its layout is done. On the first
 * global layout it runs alpha and vertical offset together for 800 ms, and FadeInAnimatorListener
 * sets full opacity at the end.
 */
package com.bradavia.android.weixin.helper;

import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

final class FadeInOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ImageView imageView;

    FadeInOnLayoutListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes the animation run only once; otherwise every later
        // layout pass would restart it.
        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // The arguments run alpha from 0 to 1f and translationY from 20f to 0 for the same view.
        com.nineoldandroids.animation.ObjectAnimator alpha =
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
        com.nineoldandroids.animation.ObjectAnimator translation =
                com.nineoldandroids.animation.ObjectAnimator.ofFloat(imageView, "translationY", 20f, 0);

        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.playTogether(alpha, translation);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new FadeInAnimatorListener(this));
        set.setDuration(800).start();

    }
}
