// Stand-in for the Flurry analytics session calls: no sessions are recorded here.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
