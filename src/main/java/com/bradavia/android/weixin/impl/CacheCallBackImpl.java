package com.bradavia.android.weixin.impl;

/**
 * 缓存加载完成callback
 */
public interface CacheCallBackImpl {
    /**
     * 缓存加载完成后回调
     * 
     * @param data
     *            缓存对应的响应数据
     * @param cacheId
     *            缓存id
     * @param isExpired
     *            缓存是否已过期
     */
    public void onCacheResult(String data, String cacheId, boolean isExpired);
}
