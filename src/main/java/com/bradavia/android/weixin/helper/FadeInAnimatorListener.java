package com.bradavia.android.weixin.helper;

/**
 * Only callback b acts. The other three are left empty.
 */
class FadeInAnimatorListener implements com.a.a.a_2.a_3 {

    final FadeInOnLayoutListener owner;

    FadeInAnimatorListener(FadeInOnLayoutListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.a_2 animator) {
    }

    @Override
    public void b(com.a.a.a_2 animator) {
        // The owner field is the only route to the view, so the owner must outlive this listener.
        com.a.c.a_2.a(owner.imageView, 1.0f);
    }

    @Override
    public void c(com.a.a.a_2 animator) {
    }

    @Override
    public void d(com.a.a.a_2 animator) {
    }
}
