// Stand-in for the Inneractive SDK: placeholder banner and dialog, no network.
package com.inneractive.api.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Hashtable;

public final class InneractiveAd {
	public enum IaAdType {
		Banner
	}

	public enum IaOptionalParams {
		Key_Gender, Key_Age
	}

	private static InneractiveInterstitialAdListener interstitialListener;

	private InneractiveAd() {
	}

	public static void displayAd(Activity activity, ViewGroup container, String appId, IaAdType adType, int refreshSeconds, InneractiveAdListener listener) {
		displayAd(activity, container, appId, adType, refreshSeconds, null, listener);
	}

	public static void displayAd(Activity activity, ViewGroup container, String appId, IaAdType adType, int refreshSeconds,
			Hashtable<IaOptionalParams, String> params, final InneractiveAdListener listener) {
		// The app id, ad type, refresh interval and params are ignored, and receipt is always
		// reported; the real SDK can call onIaAdFailed.
		container.addView(placeholder(activity));
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.onIaAdReceived();
			}
		});
	}

	public static void loadInterstitialAd(Activity activity, String appId, Hashtable<IaOptionalParams, String> params, InneractiveInterstitialAdListener listener) {
		interstitialListener = listener;
		// A load is always reported; onIaFailedToLoadInterstitialAd is never called here.
		post(new Runnable() {
			@Override
			public void run() {
				if (interstitialListener != null) interstitialListener.onIaInterstitialAdLoaded();
			}
		});
	}

	public static void showInterstitialAd(Activity activity) {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(placeholder(activity));
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (interstitialListener != null) interstitialListener.onIaDismissScreen();
			}
		});
		dialog.show();
	}

	public static void cleanInterstitialAd() {
		interstitialListener = null;
	}

	private static TextView placeholder(Context context) {
		TextView view = new TextView(context);
		view.setText("Inneractive");
		view.setTextColor(Color.WHITE);
		view.setBackgroundColor(0xff8e24aa);
		view.setGravity(Gravity.CENTER);
		view.setPadding(16, 16, 16, 16);
		return view;
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
