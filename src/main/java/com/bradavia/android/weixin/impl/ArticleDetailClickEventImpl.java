/*
 * Receives a click event as a numeric type plus one string parameter.
 */
package com.bradavia.android.weixin.impl;

public interface ArticleDetailClickEventImpl {
	
	public void callback(int type, String param);
}
