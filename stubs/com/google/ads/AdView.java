// Stand-in for the AdMob SDK's banner view: a plain placeholder, no network.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class AdView extends TextView {
	private AdListener listener;

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setText("AdMob");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xff1a73e8);
		setGravity(Gravity.CENTER);
		setPadding(16, 16, 16, 16);
	}

	public void a(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request is ignored and receipt is always reported; the real banner can call the failure
	 * callback instead.
	 */
	public void a(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.a();
			}
		});
	}

	public void a() {
		listener = null;
		if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
	}
}
