/*
 * Finishes the fade-in started by FadeInOnLayoutListener: when the animation ends it sets the
 * owner's image view to full opacity, and it ignores start, cancel and repeat events.
 */
package com.bradavia.android.weixin.helper;

class FadeInAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final FadeInOnLayoutListener owner;

    FadeInAnimatorListener(FadeInOnLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        com.nineoldandroids.view.ViewHelper.setAlpha(owner.imageView, 1.0f);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }
}
