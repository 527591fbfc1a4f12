/*
 * Gathers the QQ and WeChat application id, key and secret strings as public static constants for
 * other code to read.
 */
package com.bradavia.android.weixin.constants;

public class PlatformKeyConstants {
    
    /**QQ的key和id*/
    public static final String QQ_APP_ID          = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY         = "YOUR_QQ_APP_KEY";
    
    /**微信的key和id*/
    public static final String WECHAT_APP_ID      = "YOUR_WECHAT_APP_ID";
    public static final String WECAHT_SECRET_ID   = "YOUR_WECHAT_SECRET";
}
