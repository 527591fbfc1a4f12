// Stand-in for the Umeng social SDK class com.umeng.socialize.sso.SinaSsoHandler.
package com.umeng.socialize.sso;

/**
 * Does nothing of its own; the SDK's handler signs in through the Sina Weibo app.
 */
public class SinaSsoHandler extends UMSsoHandler {
}
