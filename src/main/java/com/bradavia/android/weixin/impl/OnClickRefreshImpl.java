/*
 * Implemented by screens that reload their list on request.
 */
package com.bradavia.android.weixin.impl;

/**
 * 点击刷新列表
 */
public interface OnClickRefreshImpl {
	void refreshListView();
}
