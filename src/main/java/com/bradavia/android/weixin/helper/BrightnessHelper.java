package com.bradavia.android.weixin.helper;

import android.app.Activity;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

public class BrightnessHelper {
    //已保存的屏幕亮度值
    private static int savedBrightness = -1;

    public static void loadSavedBrightness(){
        savedBrightness = PrefsManager.getInstance().getInt("CURRENT_SCREEN_BRIGHTNESS", -1);
    }

    public static int getSavedBrightness(){
        return savedBrightness;
    }

    public static int setSavedBrightness(int value){
        savedBrightness = value;
        return savedBrightness ;
    }

    /**
     * Gets the current brightness mode of the phone. It returns either
     * android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC or
     * android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL
     * @param activity The activity object.
     * @return Returns either SCREEN_BRIGHTNESS_MODE_AUTOMATIC if brightness is
     *         in automatic mode or SCREEN_BRIGHTNESS_MODE_MANUAL if the
     *         brightness is in manual mode.
     */
    public static int getBrightnessMode(Activity activity){
        // Falls back to manual both for a null activity and when the setting can't be read.
        int brightnessMode = android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        if (ObjectUtils.isNull(activity)) {
            return brightnessMode;
        }
        try {
            brightnessMode = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
        }

        return brightnessMode;
    }

    /**
     * Returns the current brightness level of the screen.
     * @param activity The activity object.
     * @return Returns the current brightness level of the screen.
     */
    public static int getScreenBrightness(Activity activity){
        // A null activity gives 0, but a failed read gives 255.
        int nBrightnessValue = 255;
        if (ObjectUtils.isNull(activity)) {
            return 0;
        }
        try{
            nBrightnessValue = Settings.System.getInt(
                    activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e){
        }

        return nBrightnessValue;
    }

    /**
     * Sets the brightness mode to automatic/manual depending on the brightnessMode provided.
     * @param brightnessMode Either should be android.provider.Settings.System.
     *          SCREEN_BRIGHTNESS_MODE_AUTOMATIC or android.provider.Settings.System.
     *          SCREEN_BRIGHTNESS_MODE_MANUAL
     * @param activity The activity object.
     */
    public static void setBrightnessMode(int brightnessMode, Activity activity){
        if (ObjectUtils.isNull(activity)) {
            return;
        }
        // Writing system settings needs the write-settings permission. A failure is printed and
        // ignored.
        try{
            Settings.System.putInt(
                    activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    brightnessMode);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the screen brightness value of the phone.
     * @param brightnessValue Should be a value ranging from 0 to 255. Lower is
     *            lower brightness and higher is more brightness. As the value
     *            is increased the screen looks brighter.
     * @param activity The activity object.
     */
    public static void setScreenBrightness(int brightnessValue, Activity activity){
        if (ObjectUtils.isNull(activity)) {
            return;
        }
        try{
            Settings.System.putInt(
                    activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS,
                    brightnessValue);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Affects only this window, not the system setting.
     */
    public static void applyWindowBrightness(int value, Activity activity){
        if (ObjectUtils.isNull(activity)) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Scales 0–255 to 0.0–1.0. For example, 128 gives about 0.502. The default saved value -1
        // gives a negative value, which Android treats as "use the preferred screen brightness".
        layoutParams.screenBrightness = value/255f;
        window.setAttributes(layoutParams);
    }
}
