/*
 * Callback reporting an up-vote on the joke at a list position.
 */
package com.bradavia.android.weixin.impl;

import android.view.View;

/**
 * 段子操作(顶)
 */
public interface JokeOperateImpl {
	void onJokeUpOperate(View view, int position);
}
