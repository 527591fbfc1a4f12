/*
 * Caches the logged-in user as one JSONObject in a static field and mirrors it as a JSON string in
 * preferences. Every setter writes the whole object back to preferences. Getters read through the
 * lazily loaded cache, so the first access parses the preference. Logout swaps in an empty object
 * and sends a local broadcast. The request-sign helpers build their strings from this state, app
 * constants, a random number and the clock.
 */
package com.bradavia.android.weixin.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.bradavia.android.weixin.AppConfig;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.tandy.android.fw2.utils.PrefsManager;
import com.tandy.android.fw2.utils.app.TandyApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

/**
 * 登录用户：保存在偏好设置(LOGIN_USER_INFO)中的用户信息，登录、注销和请求签名用到的值
 */
public class UserSession {

	private static JSONObject user;

	private static final Random random = new Random();

	/**
	 * Loads only once. A missing preference parses as "{}", and an unparsable one becomes an empty
	 * object, so callers never get null.
	 */
	private static synchronized JSONObject user() {
		if (user == null) {
			try {
				user = new JSONObject(PrefsManager.getInstance().getString(ProjectConstants.PreferenceKey.LOGIN_USER_INFO, "{}"));
			} catch (JSONException e) {
				user = new JSONObject();
			}
		}
		return user;
	}

	/**
	 * Changes the cached object first, then persists the whole object. If put throws
	 * JSONException, the preference is left as it was.
	 */
	private static synchronized void put(String key, Object value) {
		try {
			user().put(key, value);
		} catch (JSONException e) {
			return;
		}
		PrefsManager.getInstance().putString(ProjectConstants.PreferenceKey.LOGIN_USER_INFO, user().toString());
	}

	// ///////// the user the server returned on login

	public static boolean isLogin() {
		// Needs both a positive uid and a non-empty token. Missing keys read as 0 and as an empty
		// string, so a fresh install is logged out.
		return getUid() > 0 && getToken().length() > 0;
	}

	public static boolean isLoggedIn() {
		return isLogin();
	}

	public static int getUid() {
		return user().optInt("uid");
	}

	public static int getUserId() {
		return getUid();
	}

	public static void setUid(int uid) {
		put("uid", uid);
	}

	public static String getToken() {
		return user().optString("token");
	}

	public static void setToken(String token) {
		put("token", token);
	}

	public static String getNickname() {
		return user().optString("nickname");
	}

	public static String getUserName() {
		return getNickname();
	}

	public static void setNickname(String nickname) {
		put("nickname", nickname);
	}

	public static void setScreenName(String screenName) {
		setNickname(screenName);
	}

	public static String getAvatarUrl() {
		return user().optString("avatarurl");
	}

	public static void setAvatarUrl(String avatarUrl) {
		put("avatarurl", avatarUrl);
	}

	public static String getGender() {
		return user().optString("gender");
	}

	public static void setGender(String gender) {
		put("gender", gender);
	}

	// ///////// the platform account the login is made with

	public static void setUserId(String userId) {
		// Stored under "userid", a different key from the "uid" that getUserId reads.
		put("userid", userId);
	}

	public static void setAccessToken(String accessToken) {
		put("accesstoken", accessToken);
	}

	public static void setPlatformType(String platformType) {
		put("platform", platformType);
	}

	/** tells the screens that the login state changed */
	public static void notifyLogin() {
		LocalBroadcastManager.getInstance(TandyApplication.getAppContext())
				.sendBroadcast(new Intent(ProjectConstants.Broadcast.ACTION_USER_LOGIN_OUT));
	}

	/** forgets the user and tells the screens; true when a user was logged in */
	public static boolean logout(Activity activity) {
		// Read before clearing, so the result reflects the state before logout. The read happens
		// outside the lock below.
		boolean wasLogin = isLogin();
		synchronized (UserSession.class) {
			// Replaced under the class lock that user() and put() also hold, so no concurrent
			// setter can interleave with the swap and the save.
			user = new JSONObject();
			PrefsManager.getInstance().putString(ProjectConstants.PreferenceKey.LOGIN_USER_INFO, user.toString());
		}
		notifyLogin();
		return wasLogin;
	}

	public static void clearLogin(Activity activity) {
		logout(activity);
	}

	// ///////// values of the request sign (RequestSigner)

	public static String getAccountId() {
		return String.valueOf(getUid());
	}

	public static String getAppId() {
		return AppConfig.PACKAGE_NAME;
	}

	public static String getRandom() {
		// Uniform in 0 to 999999.
		return String.valueOf(random.nextInt(1000000));
	}

	public static String getTimestamp() {
		// Whole seconds since the epoch: 1700000000999 ms gives "1700000000".
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	public static String getVersionName() {
		return AppConfig.VERSION_NAME;
	}

	public static String getIsAnonymous() {
		// "0" when logged in, "1" when not.
		return isLogin() ? "0" : "1";
	}
}
