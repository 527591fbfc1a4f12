/*
 * Routes each network reply of the offline caching chain back into OfflineCacheManager by request
 * code. The three list codes go to parseArticleList with saving on, then continue with the next
 * article or, if nothing parsed, the next channel. The detail code goes to parseArticleDetail.
 * Replies that arrive after the run has finished, when the shared context is null, are dropped.
 */
package com.bradavia.android.weixin.helper;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.ObjectUtils;

final class OfflineTaskListener implements RequestCallback {

    @Override
    public boolean onRequestSuccess(int requestCode, String data, Object... args) {
        if (ObjectUtils.isNull(OfflineCacheManager.context)) {
            return false;
        }
        switch (requestCode) {
            case 1027:
            case 1028:
            case 1029:
                if (!OfflineCacheManager.parseArticleList(data, true)) {
                    OfflineCacheManager.loadNextChannel();
                } else {
                    OfflineCacheManager.loadNextArticle();
                }
                break;
            case 1009:
                OfflineCacheManager.parseArticleDetail(data);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestError(int requestCode, String error, VolleyError volleyError, Object... args) {
        if (ObjectUtils.isNull(OfflineCacheManager.context)) {
            return false;
        }
        switch (requestCode) {
            case 1027:
            case 1028:
            case 1029:
                // Error text goes through the same parsers; anything that is not a successful JSON
                // list makes parseArticleList return false, so the chain keeps going with the next
                // channel.
                if (!OfflineCacheManager.parseArticleList(error, true)) {
                    OfflineCacheManager.loadNextChannel();
                } else {
                    OfflineCacheManager.loadNextArticle();
                }
                break;
            case 1009:
                OfflineCacheManager.parseArticleDetail(error);
                break;
            default:
                break;
        }
        return false;
    }

}
