/*
 * Moves the offline image chain on after each download attempt: it logs the error text, then loads
 * the image after the finished URL. A URL not in the list gives -1 + 1, restarting at index 0.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.net.ImageCacheManager;
import com.tandy.android.fw2.utils.ObjectUtils;

final class ImageDownloadCallback implements ImageCacheManager.ImageLoadListener {

    @Override
    public void onLoadFinished(String url, String error) {
        ErrorLogger.log(error);
        if (ObjectUtils.isNull(OfflineCacheManager.context)) {
            return;
        }
        OfflineCacheManager.loadImage(OfflineCacheManager.imageUrls.indexOf(url) + 1);
    }
}
