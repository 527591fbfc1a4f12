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
	public Activity				current;

	public AppDriver() throws Exception
	{
		server = ApiStubServer.start(0);
		PrefsManager.getInstance().putString("TEST_HOST", server.apiUrl());
	}

	public Application app()
	{
		return RuntimeEnvironment.getApplication();
	}

	/** Starts the manifest's launcher activity. */
	public Activity launch() throws Exception
	{
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		return start(launcher);
	}

	public Activity start(Intent intent) throws Exception
	{
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		current = Robolectric.buildActivity(cls, intent).setup().get();
		return current;
	}

	/** Lets ms of program time pass (real time too, for the network), following started activities. */
	public Activity run(long ms) throws Exception
	{
		for (long t = 0; t < ms; t += 50)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
			Intent next = shadowOf(app()).getNextStartedActivity();
			if (next != null && next.getComponent() != null)
				start(next);
		}
		return current;
	}

	/** Runs until the current activity is of the given class, or fails after ms. */
	public <T extends Activity> T runUntil(Class<T> cls, long ms) throws Exception
	{
		for (long t = 0; t < ms && !cls.isInstance(current); t += 100)
			run(100);
		if (!cls.isInstance(current))
			throw new AssertionError("expected " + cls.getName() + ", showing " + current);
		return cls.cast(current);
	}

	public void stop()
	{
		server.stop();
	}

	/** The visible view tree: class, id name, text. */
	public static String dump(View v, String indent)
	{
		if (v == null || v.getVisibility() != View.VISIBLE)
			return "";
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getName());
		if (v.getId() != View.NO_ID)
		{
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
