/*
 * Continues offline caching from the cached recommended-article list. Missing or expired data
 * triggers a fresh page-0 recommended request through the shared request listener. Otherwise the
 * cached JSON is parsed without re-saving and the chain goes on to its articles, or to the next
 * channel if none were found.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.RecommendArticleListRequest;
import com.tandy.android.fw2.utils.ObjectUtils;

final class RecommendListCallback implements CacheCallBackImpl {

    @Override
    public void onCacheResult(String data, String key, boolean hasExpired) {
        if (ObjectUtils.isEmpty(data) || hasExpired) {
            new RequestBuilder()
                    .setRequest(new RecommendArticleListRequest(0))
                    .setCallback(OfflineCacheManager.requestListener)
                    .execute();
            return;
        }
        if (!OfflineCacheManager.parseArticleList(data, false)) {
            OfflineCacheManager.loadNextChannel();
        } else {
            OfflineCacheManager.loadNextArticle();
        }
    }
}
