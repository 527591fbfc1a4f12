package com.bradavia.android.weixin.impl;

/**
 * 可纵向滚动的页面
 */
public interface ScrollableImpl {
	/**
	 * @param direction 负数向上, 正数向下
	 */
	boolean canScrollVertically(int direction);
}
