// Stand-in for the Flurry ads API: placeholder banner and dialog per ad space, no network.
package com.flurry.android;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public final class FlurryAds {
	private static FlurryAdListener listener;
	private static final Map<String, FlurryAdSize> ads = new HashMap<String, FlurryAdSize>();
	private static final Map<String, View> views = new HashMap<String, View>();

	private FlurryAds() {
	}

	/**
	 * Empty body, so the flag is ignored; the real Flurry call switches the app to test ads.
	 */
	public static void enableTestAds(boolean on) {
	}

	public static void setAdListener(FlurryAdListener adListener) {
		listener = adListener;
	}

	public static void fetchAd(Context context, final String space, ViewGroup container, FlurryAdSize size) {
		// Every fetch counts as received and spaceDidReceiveAd is always posted; the real SDK can
		// report a failed fetch to the listener instead.
		ads.put(space, size);
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.spaceDidReceiveAd(space);
			}
		});
	}

	public static boolean isAdReady(String space) {
		return ads.containsKey(space);
	}

	public static void displayAd(Context context, final String space, ViewGroup container) {
		FlurryAdSize size = ads.get(space);
		FlurryAdType type = size == FlurryAdSize.FULLSCREEN ? FlurryAdType.FULLSCREEN : FlurryAdType.BANNER;
		if (size == null || listener == null || !listener.shouldDisplayAd(space, type)) return;
		ads.remove(space);
		TextView view = new TextView(context);
		view.setText("Flurry");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xffef6c00);
		view.setGravity(Gravity.CENTER);
		view.setPadding(16, 16, 16, 16);
		if (type == FlurryAdType.BANNER) {
			container.addView(view);
			views.put(space, view);
			post(new Runnable() {
				@Override
				public void run() {
					if (listener != null) listener.onRendered(space);
				}
			});
			return;
		}
		Dialog dialog = new Dialog(context);
		dialog.setContentView(view);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null) listener.onAdClosed(space);
			}
		});
		dialog.show();
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onAdOpened(space);
			}
		});
	}

	public static void removeAd(Context context, String space, ViewGroup container) {
		ads.remove(space);
		View view = views.remove(space);
		if (view != null && container != null) container.removeView(view);
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
