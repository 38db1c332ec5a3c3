// Stand-in for the AppBrain banner view: a plain placeholder, no network.
package com.appbrain;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AppBrainBanner extends TextView {
	private g_2 listener;

	/**
	 * A fixed label here, while the AppBrain banner loads ads over the network.
	 */
	public AppBrainBanner(Context context) {
		super(context);
		setText("AppBrain");
		setTextColor(Color.WHITE);
		setBackgroundColor(0xff2e7d32);
		setGravity(Gravity.CENTER);
		setPadding(16, 16, 16, 16);
	}

	public void a(g_2 listener) {
		this.listener = listener;
	}

	public void a() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) listener.a_(true);
			}
		});
	}
}
