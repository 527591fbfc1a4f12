/*
 * Switches a component between day and night skins or toggles them.
 */
package com.bradavia.android.weixin.impl;

public interface SkinChangeableImpl {

	public void invokedDaySkin();
	public void invokedNightSkin();
	public void changeSkinMode();
}
