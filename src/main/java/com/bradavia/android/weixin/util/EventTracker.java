/*
 * Holds static helpers only, and the private constructor keeps it from being instantiated. Every
 * analytics method, whatever its name, ends in one of the two onEvent overloads, which send
 * nothing while ProjectApplication has no instance. The message, encoding and date helpers also
 * have several names that forward to one implementation each. The date helpers share parseDate and
 * its ordered list of accepted patterns.
 */
package com.bradavia.android.weixin.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.entity.base.BaseResultCodeEntity;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.tandy.android.fw2.utils.PrefsManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Analytics events (sent to the analytics service) and small shared utilities: result messages,
 * date texts, input checks, app install.
 */
public final class EventTracker {

	/**
	 * Anchored at both ends: exactly 11 digits with the first one 1, so 12345678901 passes and
	 * +8612345678901 does not.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

	/**
	 * Tried in this order by parseDate, and the first pattern that parses wins. parse does not
	 * need to use the whole text, so "yyyy-MM-dd" alone would accept a full time stamp and drop
	 * its time; the longer forms must come first.
	 */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
			"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd" };

	private EventTracker() {
	}

	// ------------------------------------------------------------------ analytics

	/**
	 * Sends an event: its type is the event id, its name the label.
	 */
	public static void onEvent(String type, String name) {
		// A null application instance drops the event without any error.
		Context context = ProjectApplication.getInstance();
		if (context != null) {
			MobclickAgent.onEvent(context, type, name);
		}
	}

	public static void onEvent(int typeRes, int nameRes) {
		Context context = ProjectApplication.getInstance();
		if (context != null) {
			// Both ids are resolved to strings with the application context, so they must be
			// string resources.
			MobclickAgent.onEvent(context, context.getString(typeRes), context.getString(nameRes));
		}
	}

	/**
	 * Forwards to onEvent(int, int), as do the other int-based names below. The String-based names
	 * forward to onEvent(String, String).
	 */
	public static void onEventRes(int typeRes, int nameRes) {
		onEvent(typeRes, nameRes);
	}

	public static void trackEvent(String type, String name) {
		onEvent(type, name);
	}

	public static void trackEvent(int typeRes, int nameRes) {
		onEvent(typeRes, nameRes);
	}

	public static void trackEventRes(int typeRes, int nameRes) {
		onEvent(typeRes, nameRes);
	}

	public static void trackEventByRes(int typeRes, int nameRes) {
		onEvent(typeRes, nameRes);
	}

	public static void logEvent(String type, String name) {
		onEvent(type, name);
	}

	public static void logEventRes(int typeRes, int nameRes) {
		onEvent(typeRes, nameRes);
	}

	public static void recordEvent(String type, String name) {
		onEvent(type, name);
	}

	// ------------------------------------------------------------------ result messages

	/**
	 * @param resp a response entity or a message text
	 * @return the server's message when the response has one, else the text of msgRes
	 */
	public static String getResultMessage(Context context, int msgRes, Object resp) {
		String message = null;
		// A response entity gives its msg and a String is used as it is. Anything else, null
		// included, leaves message null.
		if (resp instanceof BaseResultCodeEntity) {
			message = ((BaseResultCodeEntity) resp).getMsg();
		} else if (resp instanceof String) {
			message = (String) resp;
		}
		// An empty message counts as missing too, so the text of msgRes is used then.
		return TextUtils.isEmpty(message) ? context.getString(msgRes) : message;
	}

	/**
	 * Another name for getResultMessage, as is formatString below.
	 */
	public static String buildHint(Context context, int msgRes, Object resp) {
		return getResultMessage(context, msgRes, resp);
	}

	public static String formatString(Context context, int msgRes, Object resp) {
		return getResultMessage(context, msgRes, resp);
	}

	/**
	 * URL-encodes (UTF-8) text a user typed, such as a comment, for a request.
	 */
	public static String encodeContent(String content) {
		// Null passes through as null instead of reaching the encoder.
		if (content == null) {
			return null;
		}
		try {
			// A space becomes + and each common Chinese character becomes three %XX groups, one
			// per UTF-8 byte.
			return URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch returns the
			// unencoded text only if that ever fails.
			return content;
		}
	}

	public static String encode(String content) {
		return encodeContent(content);
	}

	// ------------------------------------------------------------------ dates and texts

	/**
	 * A publish time relative to now: 刚刚, N分钟前, N小时前, N天前 (up to a week), else the date.
	 */
	public static String formatDate(String date) {
		Date time = parseDate(date);
		if (time == null) {
			// Empty or unparsable input is shown as given, and null becomes an empty text.
			return date == null ? "" : date;
		}
		// Counts whole minutes, truncated. A time in the future gives a negative count and so
		// shows 刚刚.
		long minutes = (System.currentTimeMillis() - time.getTime()) / (60 * 1000L);
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			// For example, 150 minutes gives 2小时前 and 3000 minutes gives 2天前. 10080 minutes, a
			// full week, or more falls through to the date.
			return (minutes / 60) + "小时前";
		} else if (minutes < 7 * 24 * 60) {
			return (minutes / (24 * 60)) + "天前";
		}
		// A new SimpleDateFormat is made on each call, since the class is not thread-safe and
		// these helpers are static.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
	}

	/**
	 * Another name for formatDate.
	 */
	public static String formatPublishTime(String date) {
		return formatDate(date);
	}

	/**
	 * The date part (yyyy-MM-dd) of a publish time.
	 */
	public static String formatPublishDate(String date) {
		// Same parsing as formatDate, but it always prints the date and never the relative text.
		Date time = parseDate(date);
		if (time == null) {
			return date == null ? "" : date;
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
	}

	/**
	 * A time in milliseconds as month, day and time of day (MM-dd HH:mm).
	 */
	public static String formatTime(long time) {
		// Formats in the device's default time zone, and the year is not shown.
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	public static String formatRefreshTime(long time) {
		return formatTime(time);
	}

	/**
	 * A description in HTML as styled text.
	 */
	public static CharSequence formatDescription(String description) {
		// Null gives an empty text instead of reaching Html.fromHtml.
		return description == null ? "" : Html.fromHtml(description);
	}

	private static Date parseDate(String date) {
		// Null and empty text return at once. Blank text is trimmed to nothing and fails every
		// pattern, so it also gives null.
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		for (String pattern : DATE_PATTERNS) {
			try {
				// The formats are lenient by default, so an out-of-range field rolls over; for
				// example, month 13 becomes January of the next year.
				return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ input, city, apps, views

	public static boolean isValidEmail(String email) {
		// Uses the platform's email pattern. Null or empty input gives false without running the
		// matcher.
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isValidPhone(String phone) {
		return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
	}

	/**
	 * @return the saved city code (LOCATION_CITY_CODE), or "0" when none is saved yet, which
	 *         asks the server for the city it locates
	 */
	public static String getCityCode() {
		// The code is stored as an int, so it comes back as its decimal text with no leading
		// zeros.
		return String.valueOf(PrefsManager.getInstance().getInt("LOCATION_CITY_CODE", 0));
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		if (context == null || TextUtils.isEmpty(packageName)) {
			return false;
		}
		try {
			// A NameNotFoundException means the package is not installed. A null context or an
			// empty name gives false before the lookup.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Opens the system installer for a downloaded apk.
	 */
	public static void installApk(Context context, String filePath) {
		if (context == null || TextUtils.isEmpty(filePath)) {
			return;
		}
		// ACTION_VIEW with the apk MIME type brings up the installer. NEW_TASK is added because
		// the context passed in may not be an activity.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A plain file Uri is used, so the installer must be able to read the file at filePath
		// itself.
		intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no app handles the intent, the error is only logged and nothing is shown to the
			// user.
			ErrorLogger.log(e.toString());
		}
	}

	/**
	 * Sets a list's height to that of all its rows and dividers, for a list inside a scroll view.
	 */
	public static void setListViewHeight(ListView listView) {
		// Without an adapter, the height is left unchanged.
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		// Rows are measured at most as wide as the list, with unlimited height, so each one
		// reports its full height. Before the list is laid out, getWidth is 0 and rows are
		// measured with no width.
		int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built afresh with no convert view, so this costs one getView call per
			// row.
			View item = adapter.getView(i, null, listView);
			item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// A list with no layout params keeps its size, even after the rows were measured.
		if (params == null) {
			return;
		}
		// Dividers sit only between rows, so there is one fewer than the row count; for example, 3
		// rows of 100 px with 2 px dividers give 304. An empty adapter gives 0.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
