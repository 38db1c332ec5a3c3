/*
 * Requests an AdMob interstitial, waits up to ten seconds on the calling thread for the listener
 * overrides to set a result flag, and shows the loaded ad on the UI thread. A fresh ad object is
 * created on every isAdReady call, and showAd uses the latest one.
 */
package app.ads;

import android.app.Activity;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;

public final class AdMobInterstitial extends AdProvider implements AdListener {
	InterstitialAd interstitialAd;
	String adUnitId;

	public AdMobInterstitial(Activity activity, String adUnitId) {
		super(activity, adUnitId, 0.01f, 0.0f);
		this.adUnitId = adUnitId;
	}
	
	@Override
	public final boolean isAdReady() {
		adReceived = null;
		activity.runOnUiThread(new Runnable() {
			@Override
			public final void run() {
				interstitialAd = new InterstitialAd(activity, adUnitId);
				// The request is sent without any gender or birth-date targeting.
				AdRequest request = new AdRequest();

				interstitialAd.a(request);
				interstitialAd.a(AdMobInterstitial.this);
			}
		});

		//Wait for 10 seconds
		for(int i=0;i<10;i++){
			if(adReceived!=null) break;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
		}

		return (adReceived!=null)?adReceived:false;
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
				interstitialAd.a();
			}
		});
		
		//Make sure the sight will be removed
		getSightSkipTask().run();
	}

	/**
	 * Volatile so the polling loop sees a value written from another thread.
	 */
	private volatile Boolean adReceived;

	@Override
	public final String getName() {
		return "AdMobInterstitial";
	}
}
