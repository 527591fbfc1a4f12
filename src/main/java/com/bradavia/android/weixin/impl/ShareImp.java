/*
 * Callback pair through which a share action reports success or failure.
 */
package com.bradavia.android.weixin.impl;

public interface ShareImp {
    /**
     * 分享成功的回调
     */
    public void shareSuccess();

    /**
     * 分享失败的回调
     */
    public void shareFail();
}
