/*
 * Continues offline caching from one cached page of a channel's article list, held with the
 * channel id it was loaded for.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ChannelArticleListRequest;
import com.tandy.android.fw2.utils.ObjectUtils;

final class ChannelListCallback implements CacheCallBackImpl {

    final String channelId;

    ChannelListCallback(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void onCacheResult(String data, String key, boolean hasExpired) {
        // Missing or expired data triggers a fresh page-0 request answered through
        // OfflineCacheManager's shared request listener.
        if (ObjectUtils.isEmpty(data) || hasExpired) {
            new RequestBuilder()
                    .setRequest(new ChannelArticleListRequest(channelId, 0))
                    .setCallback(OfflineCacheManager.requestListener)
                    .execute();
            return;
        }
        // Cached data is parsed without re-saving; if nothing usable is found the chain skips to
        // the next channel.
        if (!OfflineCacheManager.parseArticleList(data, false)) {
            OfflineCacheManager.loadNextChannel();
        } else {
            OfflineCacheManager.loadNextArticle();
        }
    }

}
