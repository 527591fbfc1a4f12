/*
 * Seek bar listener for screen brightness: each progress change writes the value into the
 * fragment's brightness field and applies it to the activity window at once, while releasing the
 * thumb saves it.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.widget.SeekBar;

import com.bradavia.android.weixin.helper.BrightnessHelper;
import com.tandy.android.fw2.utils.PrefsManager;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ArticleDetailFragment fragment;
    final Activity activity;
    BrightnessSeekListener(ArticleDetailFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        fragment.brightness = progress;
        // Progress 0 is raised to 5, so dragging to the far left dims the window without setting
        // brightness to zero; progress 0 gives 5, progress 3 stays 3.
        if (fragment.brightness <= 0) {
            fragment.brightness = 5;
        }
        BrightnessHelper.applyWindowBrightness(fragment.brightness, activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The value is saved only on release, both in preferences under CURRENT_SCREEN_BRIGHTNESS
        // and through BrightnessHelper, so dragging does not write storage at every step.
        PrefsManager.getInstance().putInt("CURRENT_SCREEN_BRIGHTNESS",
                fragment.brightness);
        BrightnessHelper.setSavedBrightness(fragment.brightness);
    }
}
