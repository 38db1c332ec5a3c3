// Stand-in for the AdMob SDK's interstitial: a placeholder dialog, no network.
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private final Activity activity;
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
		this.activity = activity;
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request is ignored and receipt is always reported; the failure callback is never called
	 * here.
	 */
	public void a(AdRequest request) {
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.a();
			}
		});
	}

	public void a() {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(new AdView(activity, AdSize.a, null));
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null) listener.c();
			}
		});
		dialog.show();
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.b_();
			}
		});
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
