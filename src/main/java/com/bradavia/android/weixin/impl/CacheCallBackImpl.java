package com.bradavia.android.weixin.impl;

/**
 * 缓存加载完成callback
 */
public interface CacheCallBackImpl {
    /**
     * 缓存加载完成后回调
     * 
     * @param cacheId
     *            缓存id
     * @param data
     *            缓存对应的响应数据
     * @param isFromCache
     *            是否是缓存
     */
    public void onCacheResult(String cacheId, String data, boolean isFromCache);
}
