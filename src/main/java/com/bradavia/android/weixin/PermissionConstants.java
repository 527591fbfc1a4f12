/*
 * Holds the custom permission string used for receiving JPush messages, grouped under
 * JpushPermission.
 */
package com.bradavia.android.weixin;

/**
 * 
 * 权限常量
 * 
 */
public final class PermissionConstants
{
	/**
	 * JPush消息接收权限常量
	 * 
	 */
	public static final class JpushPermission
	{
		public static final String	JPUSH_MESSAGE_PERMISSION	= "com.bradavia.android.weixin.permission.JPUSH_MESSAGE";
	}
}
