// Stand-in for the Umeng social SDK class com.umeng.socialize.sso.TencentWBSsoHandler.
package com.umeng.socialize.sso;

/**
 * Does nothing of its own; the SDK's handler signs in through the Tencent Weibo app.
 */
public class TencentWBSsoHandler extends UMSsoHandler {
}
