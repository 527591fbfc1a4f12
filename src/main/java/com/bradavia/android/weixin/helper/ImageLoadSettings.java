/*
 * Decides whether images may load: on Wi-Fi or with no connection the answer is yes, otherwise it
 * depends on a user switch kept in a static field and persisted under IS_ENABLE_LOAD_IMAGE.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.app.ProjectApplication;
import com.tandy.android.fw2.utils.PrefsManager;

/**
 * @description: 图片加载选项设置
 */
public class ImageLoadSettings {

    /**
     * Stays false until readImageSetting runs, which falls back to true when nothing is stored.
     */
    private static boolean imageLoadEnabled = false;

    public static void readImageSetting() {
        imageLoadEnabled = PrefsManager.getInstance().getBoolean("IS_ENABLE_LOAD_IMAGE", true);
    }

    public static boolean isImageLoadEnabled() {
        return ConnectivityMonitor.getInstance(ProjectApplication.getInstance()).isWifi()||!ConnectivityMonitor.getInstance(ProjectApplication.getInstance()).isConnected() || imageLoadEnabled;
    }

    public static void setImageLoadEnabled(boolean enabled) {
        ImageLoadSettings.imageLoadEnabled = enabled;
        PrefsManager.getInstance().putBoolean("IS_ENABLE_LOAD_IMAGE", enabled);
    }
}
