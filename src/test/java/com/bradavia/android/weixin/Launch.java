/*
 * Runs the Launch test as a plain Java program: main hands the class to JUnitCore, whose
 * Robolectric runner calls launch. launch builds an AppDriver, prints the address of the driver's
 * local server and the Application's class, goes through a first start, prints the activity
 * reached and its view tree from the content root, then stops the driver.
 */
package com.bradavia.android.weixin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program (README "Start"): the API server stand-in on loopback, the Application and the
 * launcher activity under Robolectric; passes the guide and the gender choice of a first start as a person
 * would, then prints what the main screen shows.
 * Not a test (its name misses Surefire's patterns).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	public static void main(String[] args)
	{
		Result r = JUnitCore.runClasses(Launch.class);
		// Each failure is printed as its stack trace; the exit code below is 0 only when every
		// test passed.
		r.getFailures().forEach(f -> System.err.println(f.getTrace()));
		// Robolectric leaves a non-daemon main thread behind: exit explicitly
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void launch() throws Exception
	{
		AppDriver driver = new AppDriver();
		System.out.println("server stand-in: " + driver.server.baseUrl());
		System.out.println("application: " + driver.app().getClass().getName());
		Activity shown = driver.firstStart();
		System.out.println("showing: " + shown.getClass().getName());
		System.out.print(AppDriver.dump(shown.findViewById(android.R.id.content), ""));
		driver.stop();
	}
}
