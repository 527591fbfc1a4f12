/*
 * Callback interface that reports a finished gesture as one of four directions.
 */
package com.bradavia.android.weixin.impl;

/**
 * 手势操作
 */
public interface GestureResultImpl {
    /**
     * 手势操作结果回调
     */
    void onGestureResult(final GestureDirection direction);

    /**
     * 手势方向
     */
    enum GestureDirection {
        /**
         * No diagonal directions exist.
         */
        Left, Right, Up, Down
    }
}
