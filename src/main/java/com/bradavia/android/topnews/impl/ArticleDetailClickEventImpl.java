package com.bradavia.android.topnews.impl;

/**
 * 文章详情点击事件处理
 */
public interface ArticleDetailClickEventImpl {
    /**
     * 回调
     * @param type 事件类型
     * @param failReason 失败原因
     */
    void callback(int type,String failReason);

}
