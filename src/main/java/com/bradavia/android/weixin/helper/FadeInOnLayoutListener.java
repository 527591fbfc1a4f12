package com.bradavia.android.weixin.helper;

import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

/**
 * One-shot layout listener for imageView. It hands itself to FadeInAnimatorListener so that
 * callback can reach imageView.
 */
final class FadeInOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ImageView imageView;

    FadeInOnLayoutListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed before anything else so this body runs on the first layout pass only. Without
        // it, every later layout would start the sequence again.
        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        // The arguments run alpha from 1f to 0 and translationY from 20f to 0 for the same view.
        com.a.a.m alpha =
                com.a.a.m.a(imageView, "alpha", 1f, 0);
        com.a.a.m translation =
                com.a.a.m.a(imageView, "translationY", 20f, 0);

        com.a.a.d set = new com.a.a.d();
        set.a(alpha, translation);
        set.a(new AccelerateDecelerateInterpolator());
        set.a(new FadeInAnimatorListener(this));
        set.c(800).a();

    }
}
