/*
 * Shake callback for the random-browse page: each shake vibrates for 300 ms and loads another
 * random article.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.helper.RandomBrowseController;

class RandomBrowserShakeListener implements RandomBrowseController.OnShakeListener {
    final RandomBrowserFragment fragment;

    RandomBrowserShakeListener(RandomBrowserFragment randombrowserfragment) {
        fragment = randombrowserfragment;
    }

    public void onShake() {
        // The vibration is started before the load call, so the user gets feedback at once.
        fragment.vibrator.vibrate(300L);
        fragment.loadRandomArticle();
    }

}
