// Stand-in for Google Analytics' EasyTracker: one per process, writes each hit to the Android log.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static EasyTracker instance;

	private EasyTracker() {
	}

	/**
	 * The context is ignored; the real tracker reads its analytics settings through it.
	 */
	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null) instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
	}

	public void send(Map<String, String> hit) {
		Log.i(TAG, "hit " + hit);
	}
}
