/*
 * Adds a "sign" entry to a request's post values. The session's account id, app id, random,
 * timestamp, version name and anonymous flag, followed by the app version code and a fixed salt
 * string, are concatenated in that order and hashed with HashUtils. The same map is changed in
 * place and returned.
 */
package com.bradavia.android.weixin.helper;

import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.crypto.HashUtils;

import java.util.Map;

/**
 * @description: 请求签名
 */
public class RequestSigner {

    public static Map<String, String> signRequest(Map<String, String> postValuesMap){
        try {
            String version = String.valueOf(AppVersionUtils.getVersionCode());
            String accountId = UserSession.getAccountId();
            String appId = UserSession.getAppId();
            String random = UserSession.getRandom();
            String timestamp = UserSession.getTimestamp();
            String versionName = UserSession.getVersionName();
            String isAnonymous = UserSession.getIsAnonymous();
            // The versionName variable is reused to hold the whole concatenated input, and
            // changing the order of the parts changes the hash. A null value from any getter makes
            // concat throw, so the map comes back without a sign and only a log entry records it.
            versionName = accountId.concat(appId).concat(random).concat(timestamp).concat(
                    versionName).concat(isAnonymous).concat(version).concat("SIGN_SALT_PLACEHOLDER");
            String sign = HashUtils.hash(versionName);
            postValuesMap.put("sign", sign);
        } catch (Exception e) {
            ErrorLogger.log(e.toString());
        }
        return postValuesMap;
    }

}
