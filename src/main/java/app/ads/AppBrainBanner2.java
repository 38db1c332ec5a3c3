/*
 * Wraps an AppBrain banner as a fallback provider. isAdReady adds a new banner to the container on
 * the UI thread and waits up to ten seconds for a_ to store the load result, and showAd makes the
 * container visible.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.appbrain.AppBrainBanner;
import com.appbrain.g_2;

/**
 * Fallback banner has been specified.
 */
public final class AppBrainBanner2 extends AdProvider implements g_2 {
	AppBrainBanner banner;
	FrameLayout container;

	public AppBrainBanner2(Activity activity, FrameLayout container) {
		super(activity, "", 1.0f, 0.3f);
		this.container = container;
	}

	@Override
	public final boolean isFallback(){
		return true;
	}

	/**
	 * Null means no result yet. a_ stores the boolean it receives, so a false report ends the wait
	 * as early as a true one.
	 */
	private volatile Boolean loaded;

	@Override
	public final boolean isAdReady() {
		loaded = null;
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				banner = new AppBrainBanner(activity);
				container.addView(banner);
				banner.a(AppBrainBanner2.this);
				banner.a();
			}
		});

		//Wait for 10 seconds
		for(int i=0;i<10;i++){
			if(loaded!=null) break;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}

		return (loaded!=null)?loaded:false;
	}
	
	@Override
	public final void a_(boolean isAdReady) {
		//Fired when something is loaded ...
		loaded = isAdReady;
	}
	
	@Override
	public final void a() {
		getMonetizedTask().run();
	}

	@Override
	public final void showAd() {
		activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				container.setVisibility(View.VISIBLE);
			}
		});

		//always remove the sight if no exceptions have been thrown
		getSightSkipTask().run();
	}

	@Override
	public final String getName() {
		// Reports "AppBrainBanner" rather than the class name, so anything keyed on getName sees
		// that string.
		return "AppBrainBanner";
	}
}
