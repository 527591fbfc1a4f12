package com.bradavia.android.topnews.impl;

import com.bradavia.android.topnews.widget.SwipeGestureDetector;

/**
 * 手势操作
 */
public interface GestureResultImpl {
    /**
     * 手势操作结果回调
     */
    void onGestureResult(final SwipeGestureDetector.GestureDirection direction);
}
