package com.bradavia.android.weixin.impl;

import android.view.View;

/**
 * 网络状态（无网络状态，重试VIEW）
 */
public interface ConnectivityImpl {
    /**
     * 网络连接状态变化
     * @param connected 连接true/断开false
     */
    void onConnectivityStateChange(boolean connected);
    
    /**
     * 获取需要处理网络状态的VIEW(无网络重试界面)
     */
    View getConnectStateChangeView();
}
