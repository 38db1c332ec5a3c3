/*
 * Loads an AdMob banner into a caller-supplied container while keeping it hidden, reports through
 * a blocking readiness check whether the load succeeded, and later reveals the container.
 * isAdReady posts view creation and the request to the UI thread, then polls a flag that the
 * listener overrides set. showAd and cleanAd act on the view that call built, so isAdReady must
 * come first.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public final class AdMobBanner extends AdProvider implements AdListener {
	AdView adView;
	FrameLayout container;
	String adUnitId;
	AdSize adSize;

	public AdMobBanner(Activity activity, String adUnitId, FrameLayout container, AdSize adSize) {
		super(activity, adUnitId, 0.01f, 0.0f);
		this.container = container;
		this.adUnitId = adUnitId;
		this.adSize = adSize;
	}

	@Override
	public final boolean isAdReady() {
		adReceived = null;
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				adView = new AdView(activity, adSize, adUnitId);
				adView.a(AdMobBanner.this);

				container.addView(adView);
				// Hidden right after it is attached, so the banner loads off-screen; only showAd
				// makes the container visible again.
				container.setVisibility(View.GONE);

				AdRequest request = new AdRequest();

				if(getGender()!=null){
					request.a(getGender()?AdRequest.Gender.MALE:AdRequest.Gender.FEMALE);
				}

				if(getBirthDate()!=null){
					request.a(getBirthDate());
				}

				adView.a(request);
			}
		});

		//Wait for 10 seconds
		for(int i=0;i<10;i++){
			// The flag is checked before each one-second sleep, so a result that arrives at 3.5 s
			// is seen on the fifth check, about 4 s in. With no result the method returns false
			// after roughly 10 s.
			if(adReceived!=null) break;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}

		return adReceived!=null?adReceived:false;
	}

	@Override
	public final void a(AdRequest.ErrorCode errorCode) {
		adReceived = false;
	}

	@Override
	public final void a() {
		adReceived = true;
	}

	@Override
	public final void b_() {
		// Runs the monetized task and, when one is set, the show callback; d runs only the
		// monetized task.
		getMonetizedTask().run();
		if(getShowCallback()!=null) getShowCallback().run();
	}

	@Override
	public final void c() {
		getCloseTask().run();
	}

	@Override
	public final void d() {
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

		//by being here, the Sight should be canceled
		getSightSkipTask().run();
	}

	@Override
	public final void cleanAd() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				if (adView != null) {
					adView.a();
				}
			}
		});
	}

	/**
	 * Reset to null at the start of each isAdReady call, so each call waits for its own load.
	 */
	private volatile Boolean adReceived;

	@Override
	public final String getName() {
		return "AdMobBanner";
	}
}
