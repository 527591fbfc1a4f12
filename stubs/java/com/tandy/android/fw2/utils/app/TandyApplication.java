// Stands in for the outside framework com.tandy.android.fw2 (not available): the application base class; it keeps
// the instance for the framework calls that take no Context.
package com.tandy.android.fw2.utils.app;

import android.app.Application;
import android.content.Context;

public class TandyApplication extends Application {

	private static TandyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static TandyApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}
}
