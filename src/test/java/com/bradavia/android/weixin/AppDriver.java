/*
 * Drives the whole app in Robolectric tests. The constructor resets static state, starts an
 * ApiStubServer and saves its URL under TEST_HOST. start and launch build activities or hand an
 * intent to one that is running. run advances the main looper in 50 ms steps, waits for Volley
 * requests in flight and starts each activity the app asked for. The helpers built on run
 * (runUntil, await, click, swipeLeft, firstStart, login) move through screens; current always
 * names the activity they act on. Call stop after each test to shut down the server.
 */
package com.bradavia.android.weixin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tandy.android.fw2.utils.PrefsManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiStubServer;

/**
 * Runs the program under Robolectric as a person would: the server stand-in on loopback, saved as the
 * test screen's TEST_HOST setting; the launcher activity from the manifest; time passing on the main
 * looper while requests travel; every activity the program starts is started in turn.
 */
public final class AppDriver
{
	public final ApiStubServer	server;
	/**
	 * The activity that view, click, await and dump callers act on; only this one is searched.
	 */
	public Activity				current;
	/**
	 * Controller of current, used to hand a new intent to the running activity.
	 */
	org.robolectric.android.controller.ActivityController<? extends Activity>	controller;

	public AppDriver() throws Exception
	{
		newProcess();
		// bound services (the offline service) get their real binder
		System.setProperty("robolectric.bindRealServices", "true");
		server = ApiStubServer.start(0);
		// Written before any activity is built, so the value is in place when the first screen
		// starts.
		PrefsManager.getInstance().putString("TEST_HOST", server.apiUrl());
	}

	/**
	 * Robolectric keeps static state from one test to the next, where a device would start a new
	 * process: the program's singletons are emptied as a fresh process would have them.
	 */
	static void newProcess() throws Exception
	{
		String p = "com.bradavia.android.weixin.";
		for (String name : new String[] { "cache.ChannelCache", "cache.ChannelCache2", "cache.GirlCategoryCache",
				"cache.FavoriteCache", "cache.CityCache", "cache.CacheManager", "cache.CommentCache", "cache.MicrnoCache",
				"cache.PraiseCache", "cache.ReadRecordCache", "net.ImageCacheManager" })
		{
			// Each singleton object is kept, and only its instance fields are overwritten with
			// those of a newly constructed one. References to it stay valid while its contents
			// start over.
			Class<?> c = Class.forName(p + name);
			java.lang.reflect.Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			Object single = f.get(null);
			// The no-argument constructor may be private, so it is made accessible; a class
			// without one throws here and the setup fails.
			java.lang.reflect.Constructor<?> k = c.getDeclaredConstructor();
			k.setAccessible(true);
			Object fresh = k.newInstance();
			for (java.lang.reflect.Field x : c.getDeclaredFields())
				if (!java.lang.reflect.Modifier.isStatic(x.getModifiers()))
				{
					x.setAccessible(true);
					x.set(single, x.get(fresh));
				}
		}
		// the other static state, back to what a class starts with
		for (String name : new String[] { "download.DownloadManager", "helper.ConnectivityMonitor", "account.UserSession",
				"helper.PageRouter", "helper.OfflineCacheManager", "helper.ImageLoadSettings", "ui.popup.ToastUtil",
				"ui.popup.LoadingDialog", "ui.popup.LoadImagePrompt", "helper.ArticleManagerHelper" })
			for (java.lang.reflect.Field x : Class.forName(p + name).getDeclaredFields())
				if (java.lang.reflect.Modifier.isStatic(x.getModifiers()) && !java.lang.reflect.Modifier.isFinal(x.getModifiers())
						&& !x.getName().matches(".*(Listener|Callback)")) // listeners set once stay
					org.robolectric.util.ReflectionHelpers.setStaticField(x, x.getType() == boolean.class ? (Object) false
							: x.getType() == int.class ? (Object) 0 : null);
		// savedBrightness goes back to -1, not to the 0 the loop above gives ints.
		org.robolectric.util.ReflectionHelpers.setStaticField(Class.forName(p + "helper.BrightnessHelper"), "savedBrightness", -1);
		// the image loader's instance too: its threads answer to the last test's looper
		org.robolectric.util.ReflectionHelpers.setStaticField(com.squareup.picasso.Picasso.class, "singleton", null);
		// and the local broadcasts: the last test's screens are still registered there
		org.robolectric.util.ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
		// The previous queue is stopped before its field is cleared, so its worker threads take no
		// more requests.
		com.android.volley.RequestQueue queue = org.robolectric.util.ReflectionHelpers.getStaticField(com.tandy.android.fw2.net.RequestQueueManager.class, "requestQueue");
		if (queue != null)
			queue.stop();
		org.robolectric.util.ReflectionHelpers.setStaticField(com.tandy.android.fw2.net.RequestQueueManager.class, "requestQueue", null);
		((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getStaticField(Class.forName(p + "helper.NightModeHelper"), "skinChangeables")).clear();
	}

	public Application app()
	{
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher activity. */
	public Activity launch() throws Exception
	{
		// The launcher intent is read from the manifest that Robolectric loaded.
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(launcher);
	}

	public Activity start(Intent intent) throws Exception
	{
		// Only explicit intents work here, because the target class is loaded by its component
		// name.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		int mode = app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
		// A running, unfinished activity of the same class whose launch mode is not standard gets
		// the intent through onNewIntent. Otherwise a new activity is built and driven through
		// resume by setup.
		if (cls.isInstance(current) && !current.isFinishing() && mode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE)
			controller.newIntent(intent); // singleTop / singleTask: the running one takes the intent
		else
		{
			controller = Robolectric.buildActivity(cls, intent).setup();
			current = controller.get();
		}
		return current;
	}

	/** Lets ms of program time pass (real time too, for the network), following started activities. */
	public Activity run(long ms) throws Exception
	{
		// Worked: run(100) makes two 50 ms steps. Each step waits for requests, advances the
		// looper clock by 50 ms, sleeps 10 ms of real time for background threads and starts at
		// most one pending activity.
		for (long t = 0; t < ms; t += 50)
		{
			awaitRequests();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
			Intent next = shadowOf(app()).getNextStartedActivity();
			// Intents without a component, such as implicit ones, are skipped.
			if (next != null && next.getComponent() != null)
				start(next);
		}
		return current;
	}

	/**
	 * The program's clock stands while its requests travel (up to 2 s of real time), as on a quick
	 * network, so that a slower machine sees the same screens after the same program time.
	 */
	static void awaitRequests() throws InterruptedException
	{
		com.android.volley.RequestQueue queue = org.robolectric.util.ReflectionHelpers.getStaticField(com.tandy.android.fw2.net.RequestQueueManager.class, "requestQueue");
		// With no queue yet, nothing can be in flight.
		if (queue == null)
			return;
		java.util.Set<?> inFlight = org.robolectric.util.ReflectionHelpers.getField(queue, "mCurrentRequests");
		// Up to 200 rounds of 10 ms, about 2 s; each round idles the main looper so responses
		// delivered there are handled and leave the set.
		for (int i = 0; i < 200; i++)
		{
			// Volley guards this set with its own lock, so it is read while holding that same
			// lock.
			synchronized (inFlight)
			{
				if (inFlight.isEmpty())
					return;
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Runs until the current activity is of the given class, or fails after ms. */
	public <T extends Activity> T runUntil(Class<T> cls, long ms) throws Exception
	{
		// Steps of 100 ms: ms 10000 allows up to 100 steps, and the loop stops as soon as current
		// is of the class.
		for (long t = 0; t < ms && !cls.isInstance(current); t += 100)
			run(100);
		if (!cls.isInstance(current))
			throw new AssertionError("expected " + cls.getName() + ", showing " + current);
		return cls.cast(current);
	}

	/**
	 * Runs the view animations of the current screen to their end, as the frames would (Robolectric
	 * draws no frames), e.g. a closed page's slide-out, which removes its view.
	 */
	public void endAnimations() throws Exception
	{
		endAnimations(current.getWindow().getDecorView());
		run(100);
	}

	static void endAnimations(View v)
	{
		android.view.animation.Animation a = v.getAnimation();
		if (a != null)
		{
			// Asking for the transformation now starts the animation if it has not started. Asking
			// again 60 s later is past the end of any shorter animation, so it ends and its end
			// callback runs.
			long t = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
			a.getTransformation(t, new android.view.animation.Transformation());
			a.getTransformation(t + 60000, new android.view.animation.Transformation());
		}
		// Children are walked from the last, and each index is checked again, because an ending
		// animation may remove views from the group.
		if (v instanceof ViewGroup)
			for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--)
				if (i < ((ViewGroup) v).getChildCount())
					endAnimations(((ViewGroup) v).getChildAt(i));
	}

	/** The view of the current activity with that id name, or null. */
	public View view(String idName)
	{
		// Id names are resolved in the app's package; 0 means there is no such id, so null is
		// returned without searching.
		int id = current.getResources().getIdentifier(idName, "id", "com.bradavia.android.weixin");
		return id == 0 ? null : current.findViewById(id);
	}

	/** The view with that id name once the screen shows it (up to 10 s of program time, e.g. for an answer), or null. */
	public View await(String idName) throws Exception
	{
		for (int i = 0; i < 100 && view(idName) == null; i++)
			run(100);
		return view(idName);
	}

	/** Taps the view with that id name, as a person would. */
	public void click(String idName) throws Exception
	{
		View v = view(idName);
		if (v == null)
			throw new AssertionError("no view " + idName + " on " + current);
		// performClick calls the click listener directly, without touch events; the following 300
		// ms let whatever it started happen.
		v.performClick();
		run(300);
	}

	/** Swipes a finger 200 px to the left across the view. */
	public void swipeLeft(View v) throws Exception
	{
		long t = android.os.SystemClock.uptimeMillis();
		// Three events 50 ms apart at y 300: down at x 400, a move to 300 and an up at 200.
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 300, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 300, 300, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 200, 300, 0));
		run(300);
	}

	/**
	 * A first start as a person makes it: the splash moves on, the guide is swiped to its end, a
	 * gender is picked and confirmed; returns the main screen.
	 */
	public Activity firstStart() throws Exception
	{
		launch();
		run(6000);
		android.support.v4.view.ViewPager guide = find(current.findViewById(android.R.id.content), android.support.v4.view.ViewPager.class);
		if (guide != null)
		{
			// Jumps without animation to the guide's last page, so a single swipe left goes past
			// its end.
			guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
			swipeLeft(guide);
			run(1000);
		}
		// The gender screen is optional and is handled only when its button shows.
		if (view("btn_gender_select") != null)
		{
			click("rdo_female");
			click("btn_gender_select");
		}
		return runUntil(com.bradavia.android.weixin.ui.act.MainActivity.class, 10000);
	}

	/**
	 * Logs in as a person would: the sign-in stand-in is handed a Sina account, the program's login
	 * page is opened from the current screen unless it shows already, and Sina is tapped; returns to that screen once the
	 * server's login (1209) is kept in the session.
	 */
	public void login() throws Exception
	{
		login("sina-reader", "读者");
	}

	/** The same with the Sina account of that id and name. */
	public void login(String uid, String name) throws Exception
	{
		Activity from = current;
		java.util.Map<String, Object> account = new java.util.HashMap<String, Object>();
		account.put("uid", uid);
		account.put("screen_name", name);
		account.put("profile_image_url", "");
		account.put("access_token", "sina-token");
		account.put("gender", "女");
		com.umeng.socialize.controller.UMSocialService.setAccount(account);
		// The token from before the login; the wait below ends once the session's token differs
		// from it.
		String token = com.bradavia.android.weixin.account.UserSession.getToken();
		if (view("lin_login_by_sina") == null) // else the program has opened its login page already
		{
			com.bradavia.android.weixin.helper.PageRouter.openUserLogin(from);
			run(300);
		}
		click("lin_login_by_sina");
		// Waits up to 5 s of program time, in 100 ms steps, for the session's token to change.
		for (int t = 0; t < 5000 && token.equals(com.bradavia.android.weixin.account.UserSession.getToken()); t += 100)
			run(100);
		// A changed token is not enough on its own: the session must also report a login.
		if (!com.bradavia.android.weixin.account.UserSession.isLogin())
			throw new AssertionError("login failed on " + current);
		run(300);
		// current goes back to the screen the login started from, and animations under its decor
		// view, such as a page's slide-out, are run to their end.
		current = from;
		endAnimations();
	}

	public static <T extends View> T find(View v, Class<T> cls)
	{
		// Depth first, children in order; returns the first match, which may be v itself.
		if (cls.isInstance(v))
			return cls.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			{
				T found = find(((ViewGroup) v).getChildAt(i), cls);
				if (found != null)
					return found;
			}
		return null;
	}

	public void stop()
	{
		server.stop();
	}

	/** The visible view tree: class, id name, text. */
	public static String dump(View v, String indent)
	{
		// Views that are not visible are left out together with their children.
		if (v == null || v.getVisibility() != View.VISIBLE)
			return "";
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
		if (v.getId() != View.NO_ID)
		{
			// An id without a resource entry name throws here, so its hex value is printed
			// instead; id 255, for example, prints id=0xff.
			try
			{
				line.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
			}
			catch (RuntimeException e)
			{
				line.append(" id=0x").append(Integer.toHexString(v.getId()));
			}
		}
		if (v instanceof TextView)
			line.append(" text=\"").append(((TextView) v).getText()).append('"');
		line.append('\n');
		if (v instanceof ViewGroup)
		{
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++)
				line.append(dump(g.getChildAt(i), indent + "  "));
		}
		return line.toString();
	}
}
